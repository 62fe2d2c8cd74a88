/*
 * ActiveAndroid link table in which each row pairs a KEY_SESSIONID with a KEY_ABSTRACTID; the
 * queries in AbstractsInfo and AgendaInfo join through it.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/*
 * AgendaSessions are parent to AgendaAbstractsInfo
 */
@Table(name = "AgendaAbstractsInfo")
public class AgendaAbstractsInfo extends TruncatableModel{

	@Column(name = "KEY_SESSIONID")
	public  String KEY_SESSIONID="";
	@Column(name = "KEY_DISPLAYDATE")
	public  String KEY_DISPLAYDATE="";
	@Column(name = "KEY_ABSTRACTID")
	public  String KEY_ABSTRACTID="";

}
