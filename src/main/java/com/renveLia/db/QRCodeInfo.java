/*
 * Saves scanned QR codes for the current conference, tracks which ones have been synced, and
 * avoids storing duplicates. A code is identified by its API id when it has one, otherwise by its
 * local QR id; existence checks can also fall back to its JSON text. insertOrUpdateQRCode and
 * isAPIAlreadyExists both rely on the isQrcodeExist lookups. getAllNotSycnedQrCodes lists unsynced
 * rows, and updateISSYNCAllrows marks them synced.
 */
package com.renveLia.db;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.renveLia.Utils;

import java.util.List;

@Table(name = "QRCodeInfo")
public class QRCodeInfo extends TruncatableModel {
    @Column(name = "KEY_API_ID")
    public String KEY_API_ID = "";
    /**
     * IS_SYNC lives in the QRCODEINFOONE column and KEY_QR_ID in QRCODEINFOTWO, so raw where
     * clauses must use those column names, not the field names.
     */
    @Column(name = "QRCODEINFOONE")
    public String IS_SYNC = "";
    @Column(name = "QRCODEINFOTWO")
    public String KEY_QR_ID = "";
    @Column(name = "QRCODEINFOTHREE")
    public String QRCODEINFOTHREE = "";
    @Column(name = "KEY_TITLE_TEXT")
    public String KEY_TITLE_TEXT = "";
    @Column(name = "KEY_JSON_TEXT")
    public String KEY_JSON_TEXT = "";



    public static List<QRCodeInfo> getAll() {

        // Sorted by KEY_TITLE_TEXT so the list appears in title order.
        List<QRCodeInfo> data = new Select()
                .all()
                .from(QRCodeInfo.class).where("QRCodeInfo.CONFERERNCE_ID = ?", Utils.confId_customApp).orderBy("KEY_TITLE_TEXT")
                .execute();
        return data;
    }

    public static List<QRCodeInfo> getAllNotSycnedQrCodes() {

        // A row counts as unsynced while its stored flag is anything other than the string "1",
        // which includes the default "".
        List<QRCodeInfo> data = new Select()
                .all()
                .from(QRCodeInfo.class).where("QRCodeInfo.CONFERERNCE_ID = ? AND QRCODEINFOONE != '1'", Utils.confId_customApp)
                .execute();
        return data;
    }

    public static void updateISSYNCAllrows() {
        // Reruns the unsynced query and saves each row with IS_SYNC set to "1", one save per row,
        // so afterwards getAllNotSycnedQrCodes returns none of them; a failure partway leaves
        // earlier rows marked and later ones not.
        List<QRCodeInfo> data = new Select()
                .all()
                .from(QRCodeInfo.class).where("QRCodeInfo.CONFERERNCE_ID = ? AND QRCODEINFOONE != '1'", Utils.confId_customApp)
                .execute();
        if (data != null && data.size() > 0) {
            for (QRCodeInfo info : data) {
                info.IS_SYNC = "1";
                info.save();
            }
        }
    }

    public static void deleteQRCodeById(String qrCodeId) {

        // Deletes by local QR id, within the current conference only.
        new Delete().from(QRCodeInfo.class).where("QRCODEINFOTWO = ? AND QRCodeInfo.CONFERERNCE_ID = ?", qrCodeId, Utils.confId_customApp).execute();
    }

    /**
     * Checks the API id first and falls back to an exact KEY_JSON_TEXT match only when that id is
     * null or empty; for example, api_id "" with JSON "{...}" searches by JSON, and both empty
     * returns false.
     */
    public static boolean isAPIAlreadyExists(String api_id, String JSON) {
        if (api_id != null && api_id.length() != 0) {
            List<QRCodeInfo> newsExist = isQrcodeExist(QRCodeInfo.class, api_id);
            if (newsExist != null) {
                try {
                    if (newsExist.size() > 0) {
                        return true;
                    }
                } catch (Exception ex) {
                    return false;
                }
            }
        } else {
            if (JSON != null && JSON.length() > 0) {
                List<QRCodeInfo> newsExist = isQrcodeExistWithJSon(QRCodeInfo.class, JSON);
                if (newsExist != null) {
                    try {
                        if (newsExist.size() > 0) {
                            return true;
                        }
                    } catch (Exception ex) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static List<QRCodeInfo> isQrcodeExist(Class table, String lQr_Api_Id) {

        // Two where clauses are chained, one for the API id and one for the conference.
        List<QRCodeInfo> data = new Select()
                .from(table)
                .where("KEY_API_ID = ?", lQr_Api_Id)
                .where("QRCodeInfo.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();

        return data;
    }

    public static List<QRCodeInfo> isQrcodeExistWithJSon(Class table, String lJSONContent) {

        List<QRCodeInfo> data = new Select()
                .from(table)
                .where("KEY_JSON_TEXT = ?", lJSONContent)
                .where("QRCodeInfo.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();

        return data;
    }


    public static List<QRCodeInfo> isQrcodeExistById(Class table, String lQR_Id) {

        List<QRCodeInfo> data = new Select()
                .from(table)
                .where("QRCODEINFOTWO = ?", lQR_Id)
                .where("QRCodeInfo.CONFERERNCE_ID = ?", Utils.confId_customApp)
                .execute();

        return data;
    }

    /**
     * Upserts by the id that is present: a non-empty API id updates the first row sharing it;
     * otherwise a non-empty QR id updates the first row sharing that; otherwise the code is
     * inserted. For example, API id "" and QR id "q7" matching a stored row copies title, JSON,
     * API id and sync flag onto that row and saves it under its existing database id.
     */
    public static void insertOrUpdateQRCode(QRCodeInfo qrcodeTable) {
        if (qrcodeTable.KEY_API_ID != null && qrcodeTable.KEY_API_ID.length() > 0) {
            List<QRCodeInfo> newsExist = isQrcodeExist(QRCodeInfo.class, qrcodeTable.KEY_API_ID);
            if (newsExist != null && newsExist.size() > 0) {
                // Only the first match is updated; any further rows with the same API id stay as
                // they were.
                QRCodeInfo table = newsExist.get(0);
                table.KEY_TITLE_TEXT = qrcodeTable.KEY_TITLE_TEXT;
                table.KEY_JSON_TEXT = qrcodeTable.KEY_JSON_TEXT;
                table.KEY_QR_ID = qrcodeTable.KEY_QR_ID;
                table.IS_SYNC = qrcodeTable.IS_SYNC;
                table.save();
            } else {
                // No stored row has this API id, so the passed object itself is saved as a new
                // row.
                qrcodeTable.save();
            }
        } else {
            if (qrcodeTable.KEY_QR_ID != null && qrcodeTable.KEY_QR_ID.length() > 0) {
                List<QRCodeInfo> newsExist = isQrcodeExistById(QRCodeInfo.class, qrcodeTable.KEY_QR_ID);
                if (newsExist != null && newsExist.size() > 0) {
                    QRCodeInfo table = newsExist.get(0);
                    table.KEY_TITLE_TEXT = qrcodeTable.KEY_TITLE_TEXT;
                    table.KEY_JSON_TEXT = qrcodeTable.KEY_JSON_TEXT;
                    table.KEY_API_ID = qrcodeTable.KEY_API_ID;
                    table.IS_SYNC = qrcodeTable.IS_SYNC;
                    table.save();
                } else {
                    qrcodeTable.save();
                }
            } else {
                // Neither id is set, so nothing can be matched and the code is always inserted,
                // even alongside an identical one.
                qrcodeTable.save();
            }
        }
    }
}
