/*
 * ActiveAndroid model for the AbstractsInfo table, with one String column per abstract attribute
 * and static queries for abstracts and their session links. Every query keeps only rows whose
 * CONFERERNCE_ID equals Utils.confId_customApp; session links come from AgendaAbstractsInfo rows.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "AbstractsInfo")
public class AbstractsInfo extends TruncatableModel {
	
	/**
	 * Column fields start as the empty string, so a row saved without setting a field stores ""
	 * rather than null.
	 */
	@Column(name = "ABSTRACTSONE")
	public String ABSTRACTSONE="";
	@Column(name = "ABSTRACTSTWO")
	public String ABSTRACTSTWO="";
	@Column(name = "ABSTRACTSTHREE")
	public String ABSTRACTSTHREE="";
	@Column(name = "KEY_ABSTRACTSID")
	public String KEY_ABSTRACTSID="";
	@Column(name = "KEY_ABSTRACTS_SESSIONID")
	public String KEY_ABSTRACTS_SESSIONID="";
	@Column(name = "KEY_ABSTRACTTYPE")
	public String KEY_ABSTRACTTYPE="";
	@Column(name = "KEY_TITLE")
	public String KEY_TITLE="";
	@Column(name = "KEY_AUTHOR")
	public String KEY_AUTHOR="";
	@Column(name = "KEY_ABSTRACTNUMBER")
	public String KEY_ABSTRACTNUMBER="";
	@Column(name = "KEY_PRESENTATIONNUMBER")
	public String KEY_PRESENTATIONNUMBER="";
	@Column(name = "KEY_POSTERBOARDNUMBER")
	public String KEY_POSTERBOARDNUMBER="";
	@Column(name = "KEY_KEYWORDS")
	public String KEY_KEYWORDS="";
	@Column(name = "KEY_ABSTRACT")
	public String KEY_ABSTRACT="";
	@Column(name = "KEY_CREATIONMOMENT")
	public String KEY_CREATIONMOMENT="";
	@Column(name = "KEY_GROUPNAME")
	public String KEY_GROUPNAME="";
	@Column(name = "KEY_TRACKNAME")
	public String KEY_TRACKNAME="";
	@Column(name = "KEY_CREATEDDATE")
	public String KEY_CREATEDDATE="";
	@Column(name = "KEY_DISPLAYDATE")
	public String KEY_DISPLAYDATE="";

  public static List<AbstractsInfo> getAll() {
  	
  	return new Select().all().from(AbstractsInfo.class).
      		where("AbstractsInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).execute();
  }

  /**
   * Substring match on KEY_TITLE: the value is wrapped as %value%, so "heart" matches "Heart
   * failure"; SQLite's LIKE ignores ASCII case, and any % or _ in the input also act as wildcards.
   */
  public static List<AbstractsInfo> getSerchList(String searchVal) {
  	
	  return SQLiteUtils.rawQuery(AbstractsInfo.class,
			  "SELECT * FROM AbstractsInfo WHERE AbstractsInfo.CONFERERNCE_ID= ?  AND KEY_TITLE Like ?",new String[] { Utils.confId_customApp, "%"+searchVal+"%"});    
  }
  
  /**
   * Returns distinct link rows whose KEY_ABSTRACTID equals the sesion argument, within the current
   * conference.
   */
  public static List<AgendaAbstractsInfo> getAllAgendaAbstracts(
			Class table, String sesion) {
		return new Select().distinct().from(AgendaAbstractsInfo.class)
				.where("AgendaAbstractsInfo.KEY_ABSTRACTID = ? AND AgendaAbstractsInfo.CONFERERNCE_ID = ?", sesion, Utils.confId_customApp).execute();
  }
  
  /*
   * Agenda Sessions from AgendaAbstracts
   */
  
  public static List<AgendaInfo> getAllSessionsFromAgendaAbstracts(Class table, String ABSTRACTSID) {
      // Joins link rows to AgendaInfo on KEY_SESSIONID, keeps those whose session id equals the
      // ABSTRACTSID argument, ordered by AgendaInfo.id.
      return new Select().distinct().from(AgendaAbstractsInfo.class)
    		  .innerJoin(AgendaInfo.class).on("AgendaInfo.KEY_SESSIONID=AgendaAbstractsInfo.KEY_SESSIONID")
    		  		  		.where("AgendaInfo.KEY_SESSIONID = ? AND AgendaAbstractsInfo.CONFERERNCE_ID = ?", ABSTRACTSID, Utils.confId_customApp)
    		  		  		.orderBy("AgendaInfo.id COLLATE NOCASE ASC").execute();
  }
  
	}
