/*
 * Callback the note editor calls on cancel, so the PDF screen can restore its note button and
 * title.
 */
package com.renveLia;

public interface NotePDFCommunicator {
    public void PdfUpdate();
}
