/*
 * Builds user-confirmed data refreshes for an Activity. Each public entry point first checks
 * connectivity and shows a no-network dialog when offline. Otherwise it asks the user to confirm
 * through an alert and, on the positive button, starts an offline-data call whose completion goes
 * to the single OnCompleted listener held by the builder. Every entry point returns the same
 * builder, so calls can be chained. The listener is read only when a refresh finishes, so
 * onCompleteListener must have run by then.
 */
package com.renveLia.async;

import android.app.Activity;

import com.alrira.NetworkCheck;
import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.Agenda;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

import java.util.Locale;

public interface RefreshBuilder {
    /**
     * Implicitly public and static because it is nested in an interface, so it is created as new
     * RefreshBuilder.Builder(activity) with no enclosing instance.
     */
    class Builder {
        private final Activity activity;
        /**
         * One listener shared by every refresh started from this builder; setting another replaces
         * it for refreshes that have not yet completed.
         */
        private OnCompleted refreshCompletedListner;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Gets the confirmation wording by passing title to getMenuDPNameByTitle and, once the
         * user confirms, asks OfflineMethods to check updates for tableUpdate.
         */
        public RefreshBuilder.Builder checkUpdate(DatabaseHandler dbHandler, String title, final String tableUpdate) {
            if (NetworkCheck.CheckNetwork(activity)) {
                // Falls back to a handler built on the activity when the caller passes none, so
                // dbHandler may be null here.
                DatabaseHandler databaseHandler = (dbHandler != null) ? dbHandler : new DatabaseHandler(activity, null);
                String linkName = databaseHandler.getMenuDPNameByTitle(title);
                MyAlertUtils.showConfirmationAlert(activity, "Are you sure you want to refresh the " + linkName + "?",
                        null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                OfflineMethods.callCheckDataUpdates(activity, tableUpdate, new AsyncDoneListener() {
                                    @Override
                                    public void onComplete() {
                                        // Runs only after the user confirmed and the update call
                                        // reported completion; the field is read here, not when
                                        // checkUpdate was called.
                                        refreshCompletedListner.onComplete();
                                    }
                                });
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
            } else
                Utils.showNoNetworkDialog(activity);

            return this;
        }

        /**
         * Asks for confirmation using the given display title instead of looking it up in the menu table.
         */
        public RefreshBuilder.Builder checkUpdate(DatabaseHandler dbHandler, String menuId, String title, final String tableUpdate) {
            if (NetworkCheck.CheckNetwork(activity)) {
                MyAlertUtils.showConfirmationAlert(activity, "Are you sure you want to refresh the " + title + "?",
                        null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // From here on the flow matches the other overload: tableUpdate
                                // selects what is checked, and the shared listener is told when it
                                // completes.
                                OfflineMethods.callCheckDataUpdates(activity, tableUpdate, new AsyncDoneListener() {
                                    @Override
                                    public void onComplete() {
                                        refreshCompletedListner.onComplete();
                                    }
                                });
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
            } else
                Utils.showNoNetworkDialog(activity);

            return this;
        }

        public RefreshBuilder.Builder refresh(DatabaseHandler dbHandler) {
            if (NetworkCheck.CheckNetwork(activity)) {
                DatabaseHandler databaseHandler = (dbHandler != null) ? dbHandler : new DatabaseHandler(activity, null);
                // The wording comes from the menu entry titled Agenda, lowercased with the
                // device's default locale before it is placed in the question.
                String linkName = databaseHandler.getMenuDPNameByTitle("Agenda").toLowerCase(Locale.getDefault());
                MyAlertUtils.showConfirmationAlert(activity, "Are you sure you want to refresh the " + linkName + "?",
                        null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {
                                // Only an Agenda activity starts the download; from any other
                                // activity a confirmed refresh does nothing and the listener is
                                // never called.
                                if (activity instanceof Agenda) {

                                    callAgenda(new MethodCompleteListrenr() {
                                        @Override
                                        public void onComplete() {
                                            refreshCompletedListner.onComplete();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });
            } else
                Utils.showNoNetworkDialog(activity);

            return this;
        }

        /**
         * Wraps the agenda download so its AsyncDoneListener completion is relayed to the given
         * MethodCompleteListrenr, passing an empty string as the last argument.
         */
        private void callAgenda(final MethodCompleteListrenr methodCompleteListrenr) {
            OfflineMethods.callGetConferenceAgenda(activity, new AsyncDoneListener() {
                @Override
                public void onComplete() {
                    methodCompleteListrenr.onComplete();
                }
            }, "");
        }

        /**
         * Stores the listener and returns this builder, so it can sit anywhere in a chain as long
         * as it runs before a refresh completes.
         */
        public RefreshBuilder.Builder onCompleteListener(OnCompleted refreshCompletedLstener) {
            refreshCompletedListner = refreshCompletedLstener;
            return this;
        }

    }

    /**
     * Callback the builder invokes when a confirmed refresh reports completion.
     */
    interface OnCompleted {
        void onComplete();
    }

    /**
     * Internal relay between callAgenda and refresh; it has the same shape as OnCompleted.
     */
    interface MethodCompleteListrenr {
        void onComplete();
    }
}
