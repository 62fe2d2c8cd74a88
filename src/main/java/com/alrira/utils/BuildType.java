/*
 * Names every build variant the code can target; adding or reordering constants changes their
 * ordinal() values.
 */
package com.alrira.utils;

public enum BuildType {
    ALRIRA, ISCT, MILKEN, KNET, TERRAPINN, ACADEMICEXCHANGE, SUPERRETURN, CAASA, AUTM, LODGING,
    NGLCC, MT_ADVAMED, CHOA, CEOSUMMIT, LARTALINK, ALRIRA_STAGING, CEDTech, VentureAtlanta, CITYMATCH, BIO_FLORIDA,
    Upswell,AIMA, MTS, AfricaCSC,SEBIO,CNSSummit,BringItBack,P3,AIworld,CCGKO
}
