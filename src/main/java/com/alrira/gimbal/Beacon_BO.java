package com.alrira.gimbal;

/** One beacon visit logged for a person, kept until it is posted. */
public class Beacon_BO {

	private String beaconId, trackId, personId, dwellTime;

	public void setBeaconId(String beaconId) {
		this.beaconId = beaconId;
	}
	public String getTrackId() {
		return trackId;
	}
	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public void setDwellTime(String dwellTime) {
		this.dwellTime = dwellTime;
	}
}
