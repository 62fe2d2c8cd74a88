/*
 * Declares no methods, so any class can implement it as a marker.
 */
package com.alrira.listener;

public interface ServiceResponse 
{
}
