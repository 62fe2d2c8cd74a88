/*
 * Keeps the currently selected sub-conference in one shared instance, created when the class loads
 * and recreated by getInstance if the public static field has been set to null.
 */
package com.renveLia.bo;

import com.alrira.bo.SubConfBo;

public class SelectedSubConf {
    public static SelectedSubConf selectedSubConf = new SelectedSubConf();
    private SubConfBo selectedSf;
    public static SUBCONFRENCETYPE SUBCONFRENCETYPE;

    public static SelectedSubConf getInstance() {
        if (selectedSubConf == null) {
            selectedSubConf = new SelectedSubConf();
        }

        return selectedSubConf;
    }

    public void setSelectedSubConf(SubConfBo selectedSubConfBo) {
        selectedSf = selectedSubConfBo;
    }

    public SubConfBo getSelectedSf() {
        // With nothing selected, each call returns a new placeholder with empty id and name that
        // is not stored, so edits to it are lost.
        if (selectedSf == null) {
            SubConfBo subConfBo = new SubConfBo();
            subConfBo.setSubConfId("");
            subConfBo.setName("");
            return subConfBo;

        }
        return selectedSf;
    }

    public enum SUBCONFRENCETYPE {
        TYPE_AGENDA, TYPE_SOCIALMEDIA, TYPE_SPONCER
    }
}
