/*
 * Groups what is shown for one person into one object: a profile, notes, documents, videos,
 * agenda, speaker documents and videos, data points and an HTML block. A loader fills it through
 * setters and a screen reads it through getters. Every collection stays null until its setter
 * runs, so readers must check for null rather than expect an empty list. Setters keep the passed
 * list itself, so later changes to that list are seen through the getter.
 */
package com.alrira.bo;

import java.util.ArrayList;

/**
 * This class provides the Bean methods for person details representation
 */

public class PersonDetails_BO {

    private ArrayList<Notes_bo> notes_bos;
    private ArrayList<Documents_BO> documents_bos;
    /**
     * Videos_BO serves both the person's videos and speakerVideos_BOs; the two lists are told
     * apart only by which field holds them.
     */
    private ArrayList<Videos_BO> videos_bos;
    private ArrayList<Agenda_BO> agenda_bos;
    /**
     * Single profile object, not a list, and null until setProfile_BO is called.
     */
    private Profile_BO profile_BO;
    private ArrayList<SpeakerDocuments_BO> speakerDocuments_BOs;
    private ArrayList<Videos_BO> speakerVideos_BOs;
    private ArrayList<DataPoint_BO> dataPoint_BOs;
    /**
     * Held independently of dataPoint_BOs; setting one does not build or update the other.
     */
    private String dataPoinsHTML;

    public String getDataPoinsHTML() {
        return dataPoinsHTML;
    }

    public void setDataPoinsHTML(String dataPoinsHTML) {
        this.dataPoinsHTML = dataPoinsHTML;
    }

    public PersonDetails_BO() {
    }

    public Profile_BO getProfile_BO() {
        return profile_BO;
    }

    public void setProfile_BO(Profile_BO profile_BO) {
        this.profile_BO = profile_BO;
    }

    public ArrayList<Notes_bo> getNotes_bos() {
        return notes_bos;
    }

    public void setNotes_bos(ArrayList<Notes_bo> pNotesBos) {
        this.notes_bos = pNotesBos;
    }

    public ArrayList<Documents_BO> getDocuments_bos() {
        return documents_bos;
    }

    public void setDocuments_bos(ArrayList<Documents_BO> pDocumentsBos) {
        this.documents_bos = pDocumentsBos;
    }

    public ArrayList<Videos_BO> getVideos_bos() {
        return videos_bos;
    }

    public void setVideos_bos(ArrayList<Videos_BO> pVideosBos) {
        this.videos_bos = pVideosBos;
    }

    public ArrayList<Agenda_BO> getAgenda_bos() {
        return agenda_bos;
    }

    public void setAgenda_bos(ArrayList<Agenda_BO> agenda_bos) {
        this.agenda_bos = agenda_bos;
    }

    public ArrayList<Videos_BO> getSpeakerVideos_BOs() {
        return speakerVideos_BOs;
    }

    public void setSpeakerVideos_BOs(ArrayList<Videos_BO> speakerVideos_BOs) {
        this.speakerVideos_BOs = speakerVideos_BOs;
    }

    public ArrayList<SpeakerDocuments_BO> getSpeakerDocuments_BOs() {

        return speakerDocuments_BOs;
    }

    public void setSpeakerDocuments_BOs(ArrayList<SpeakerDocuments_BO> speakerDocuments_BOs) {
        this.speakerDocuments_BOs = speakerDocuments_BOs;
    }

    public ArrayList<DataPoint_BO> getDataPoint_BOs() {
        return dataPoint_BOs;
    }

    public void setDataPoint_BOs(ArrayList<DataPoint_BO> dataPoint_BOs) {
        this.dataPoint_BOs = dataPoint_BOs;
    }
}
