/*
 * Lazily created single instance that reports whether any content is stored locally, by checking
 * the speakers, agenda, sponsors and misc tables in turn.
 */
package com.renveLia.db;

public class ActiveAndroidManager {

	static private ActiveAndroidManager active_AndroidMn;
	
	static public ActiveAndroidManager getInstance() {

		if (active_AndroidMn == null) {

			active_AndroidMn = new ActiveAndroidManager();
		}

		return active_AndroidMn;
	}
	
	public boolean isDataExixts(){
		if(checkDataExists()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Stops at the first non-empty table; any exception during the lookups is printed and reported
	 * as no data.
	 */
	private boolean checkDataExists(){
		try {
			if(new SpeakersInfo().getAll().size()>0){
				return true;
			}else if(new AgendaInfo().getAll().size()>0){
				return true;
			}else if(new Sponsors().getAll().size()>0){
				return true;	
			}else if(new MISCInfo().getAll().size()>0){
				return true;	
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
			
		}
		
		return false;
	}

	
}
