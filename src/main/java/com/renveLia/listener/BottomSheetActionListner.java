/*
 * Callbacks for bottom sheet choices: note create or update, schedule selection, or cancel.
 */
package com.renveLia.listener;

public interface BottomSheetActionListner {
    public void OnNoteCreateOrUpdate();

    public void OnMyScheduleSelcted();

    public void OnCancel();
}
