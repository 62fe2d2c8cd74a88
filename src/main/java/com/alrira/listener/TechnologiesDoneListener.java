/*
 * Callback contract delivering AUTMTechnologyBO and TechnologyBO lists together with an integer
 * autmVersionCode.
 */
package com.alrira.listener;

import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;

import java.util.ArrayList;

public interface TechnologiesDoneListener {
	public void onComplete(ArrayList<AUTMTechnologyBO> arrTechs, ArrayList<TechnologyBO> arrTechnologies, int autmVersionCode);
}
