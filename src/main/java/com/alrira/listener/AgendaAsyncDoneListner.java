/*
 * Callback contract that delivers a list of Agenda_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.Agenda_BO;

import java.util.ArrayList;

public interface AgendaAsyncDoneListner{
public void onCompleted(ArrayList<Agenda_BO> arrResponse);
}
