/*
 * Chains asynchronous OfflineMethods fetches: each static method starts one fetch, and its
 * AsyncDoneListener callback asks DatabaseHandler.isDataUpdatedByTabName about dependent tables.
 * The callback calls the next refresh method for the first table reported not updated, or the
 * caller's listener when all are. The caller's listener is handed down the chain, so it is reached
 * at the end of whichever path runs. No state is kept between calls, and each check builds a new
 * DatabaseHandler.
 */
package com.renveLia.refresh;

import android.content.Context;

import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

public class RefreshData {

	/**
	 * Fetches Agenda, then follows only the first of AgendaSpeakers, Attendees and
	 * AgendaPresentations that is not updated; the chosen step checks only the tables after it.
	 * For example, with AgendaSpeakers updated and Attendees not, refreshSpeakersFromAgenda runs
	 * and then checks only AgendaPresentations.
	 */
	public static void refreshAgenda(
			final Context context,final AsyncDoneListener listener) {
		OfflineMethods.callGetConferenceAgenda(context,
				new AsyncDoneListener() {

					@Override
					public void onComplete() {
						// The checks run in order, so a later table is queried only when every
						// earlier one is updated.
						if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaSpeakers")) {
							refreshAgendaSpeakers(context,listener);
						} else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("Attendees")) {
							refreshSpeakersFromAgenda(context,listener);
						} else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaPresentations")) {
							refreshAgendaPresentations(context,listener);
						}
						else{
							listener.onComplete();
						}
					}
				}, "Agenda");

	}

	/**
	 * Fetches AgendaSpeakers, then continues from Attendees onward without rechecking Agenda.
	 */
	public static void refreshAgendaSpeakers(
			final Context context,final AsyncDoneListener listener) {
		OfflineMethods.callGetAgendaSpeakers(context,
				new AsyncDoneListener() {
					@Override
					public void onComplete() {
						if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("Attendees")) {
							refreshSpeakersFromAgenda(context,listener);
						} else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaPresentations")) {
							refreshAgendaPresentations(context,listener);
						}
						else{
							listener.onComplete();
						}
					}
				}, "AgendaSpeakers");

	}
	
	public static void refreshSpeakersFromAgenda(
			final Context context,final AsyncDoneListener listener) {
		// After the speaker attendee fetch, only AgendaPresentations remains to check in this
		// chain.
		OfflineMethods.callGetAttendeeList(context, "speaker",new AsyncDoneListener() {
			
			@Override
			public void onComplete() {
				if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaPresentations")) {
					refreshAgendaPresentations(context,listener);
				}
				else{
					listener.onComplete();
				}
			}
		});

		}
	
	/**
	 * Final step of the agenda chains: calls the caller's listener after the fetch, with no table
	 * check.
	 */
	public static void refreshAgendaPresentations(final Context context,final AsyncDoneListener listener){
		OfflineMethods.callGetAgendaPresentations(context, new AsyncDoneListener() {
			
			@Override
			public void onComplete() {
				listener.onComplete();
			}
		});
	}
	
	/**
	 * Runs refreshAgendaPresentations after the Presentations fetch without checking whether that
	 * table is updated.
	 */
	public static void refreshPresentations(final Context context,final AsyncDoneListener listener){
		OfflineMethods.callGetMiscData(context, "Presentations",new AsyncDoneListener() {
			
			@Override
			public void onComplete() {
				refreshAgendaPresentations(context,new AsyncDoneListener() {
					
					@Override
					public void onComplete() {
						listener.onComplete();
					}
				});
			}
		});

	}
	
	/**
	 * The second fetch starts inside the first one's callback, so agenda sponsors load only after
	 * sponsors complete.
	 */
	public static void refreshAgendaSponcers(final Context context,final AsyncDoneListener listener) {
		OfflineMethods.callGetSponsors(context, new AsyncDoneListener() {
			
			@Override
			public void onComplete() {
				
				OfflineMethods.getAgendaSponcers(context,new AsyncDoneListener() {
					
					@Override
					public void onComplete() {
						listener.onComplete();
					}
				});
				
			}
		});
	}
	
	/**
	 * Starts the people-side chain: after the speaker list fetch, follows the first of
	 * AgendaSpeakers, Agenda, AgendaPresentations and Attendees that is not updated.
	 */
	public static void refresSpeaskers(final Context context,final AsyncDoneListener listener){
		OfflineMethods.callGetSpeakerList(context,"speaker",new AsyncDoneListener() {
						
			@Override
			public void onComplete() {
				if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaSpeakers")) {
					refreshAgendaSpeakersFromPeople(context,listener);
				} 
				else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("Agenda")) {
					refreshAgendaFromPeople(context,listener);
				}
				else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaPresentations")) {
					refreshAgendaPresentations(context,listener);
				}
				else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("Attendees")) {
					// Reached only when the three earlier tables are updated; refreshPeople checks
					// them again after its Faculty fetch.
					refreshPeople(context,listener);
				}
				else{
					listener.onComplete();
				}
			}
		});

	}
	
	public static void refreshPeople(final Context context,final AsyncDoneListener listener){
		OfflineMethods.callGetAttendeeList(context, "Faculty",new AsyncDoneListener() {
						
			@Override
			public void onComplete() {
				if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaSpeakers")) {
					refreshAgendaSpeakersFromPeople(context,listener);
				} 
				else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("Agenda")) {
					refreshAgendaFromPeople(context,listener);
				}
				else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaPresentations")) {
					refreshAgendaPresentations(context,listener);
				}
				else{
					listener.onComplete();
				}		
			}
		});

	}
	
	/**
	 * Unlike refreshAgendaSpeakers, continues to Agenda next and can end in refreshAgendaSponcers
	 * when AgendaSponsor is not updated.
	 */
	public static void refreshAgendaSpeakersFromPeople(final Context context,final AsyncDoneListener listener){
		OfflineMethods.callGetAgendaSpeakers(context, new AsyncDoneListener() {
						
			@Override
			public void onComplete() {
				if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("Agenda")) {
					refreshAgendaFromPeople(context,listener);
				} 
				else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaPresentations")) {
					refreshAgendaPresentations(context,listener);
				}
				else if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaSponsor")) {
					refreshAgendaSponcers(context,listener);
				}
				else{
					listener.onComplete();
				}	
			}
		},"AgendaSpeakers");

	}

	/**
	 * Same Agenda fetch as refreshAgenda, but afterwards checks only AgendaPresentations.
	 */
	public static void refreshAgendaFromPeople(final Context context,final AsyncDoneListener listener){
			OfflineMethods.callGetConferenceAgenda(context, new AsyncDoneListener() {
							
				@Override
				public void onComplete() {
					if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("AgendaPresentations")) {
						refreshAgendaPresentations(context,listener);
					} 
					else{
						listener.onComplete();
					}	
				}
			},"Agenda");

		}

	/**
	 * Fetches Agenda and finishes, with no further table checks.
	 */
	public static void refreshAgendaFromAbstracts(final Context context,final AsyncDoneListener listener){
		OfflineMethods.callGetConferenceAgenda(context, new AsyncDoneListener() {
						
			@Override
			public void onComplete() {
				listener.onComplete();
				}
		},"Agenda");

	}
	
	/**
	 * A single abstracts fetch followed directly by the caller's listener.
	 */
	public static void refreshAbstracts(final Context context,final AsyncDoneListener listener){
		OfflineMethods.callAbstracts(context, new AsyncDoneListener() {
					
			@Override
			public void onComplete() {
				listener.onComplete();
				
			}
		} ,"");

	}
	
	/**
	 * Fetches agenda abstracts, then refreshes Agenda only when that table is not updated,
	 * otherwise finishes.
	 */
	public static void refreshAgendaAbstractsFromAbstracts(final Context context,final AsyncDoneListener listener){
		OfflineMethods.callAgendaAbstracts(context, new AsyncDoneListener() {
						
			@Override
			public void onComplete() {
				if (!new DatabaseHandler(context, null).isDataUpdatedByTabName("Agenda")) {
					refreshAgendaFromAbstracts(context,listener);
				} 
				else{
					listener.onComplete();
				}	
			}
		});

	}
	
	
	
}
