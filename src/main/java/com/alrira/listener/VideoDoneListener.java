package com.alrira.listener;

import com.alrira.bo.Videos_BO;

/**
 * The single Videos_BO is delivered to onComplete once the work finishes.
 */
public interface VideoDoneListener {
	public void onComplete(Videos_BO video);
}
