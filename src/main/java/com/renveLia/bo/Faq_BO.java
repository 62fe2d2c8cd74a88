package com.renveLia.bo;

/** One offline frequently asked question. */
public class Faq_BO {

}
