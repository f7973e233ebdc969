/*
 * Collects a dialog's settings in DialogBuilder and turns them, in the PromptDialog constructor,
 * into a MaterialDialog.Builder in one chain. build() must therefore be the last call: the fields
 * are read once then, and later setter calls do not change a built dialog. One colour resource is
 * used for the title and all three buttons, and only the positive button has an action of its own.
 */
package com.solmetix.statusdownloader.Util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Launch prompt: a material dialog with an icon, a title, a message and a button for each text
 * given to its builder. The positive button calls the builder's callback; every button closes it.
 */
public class PromptDialog extends MaterialDialog {

    PromptDialog(DialogBuilder builder) {
        super(new MaterialDialog.Builder(builder.context)
                .iconRes(builder.icon)
                .cancelable(builder.cancelable)
                .title(builder.title)
                .titleColorRes(builder.color)
                .content(builder.message)
                .positiveText(builder.positiveText)
                .negativeText(builder.negativeText)
                .neutralText(builder.neutralText)
                .positiveColorRes(builder.color)
                .negativeColorRes(builder.color)
                .neutralColorRes(builder.color)
                .onPositive(builder.positiveCallback));
    }

    public static class DialogBuilder {

        final Context context;
        /**
         * icon and color are resource ids, and message is a string resource id; when left unset
         * they stay 0.
         */
        int icon, color, message;
        /**
         * Defaults to false, which keeps the dialog open on back presses and outside taps until a
         * button is pressed.
         */
        boolean cancelable;
        String title, positiveText, negativeText, neutralText;
        MaterialDialog.SingleButtonCallback positiveCallback;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(int message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public DialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public DialogBuilder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        /**
         * Named like a setter to fit the builder chain; the callback runs for the positive button
         * only.
         */
        public DialogBuilder onPositive(MaterialDialog.SingleButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        /**
         * Each call makes a new dialog from the current fields, so one builder can make several.
         */
        public PromptDialog build() {
            return new PromptDialog(this);
        }
    }
}
