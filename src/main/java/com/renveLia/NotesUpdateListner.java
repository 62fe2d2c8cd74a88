/*
 * Callback the note editor calls after a successful save, so the host can reload its notes.
 */
package com.renveLia;

public interface NotesUpdateListner {
    public void loadNotes(boolean isDefault);
}
