package com.solmetix.statusdownloader.Util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.b;
import com.afollestad.materialdialogs.f;

/**
 * Launch prompt: an icon, a title, a message and a button for each text given to its builder. The
 * positive button calls the builder's callback and closes the dialog; the others just close it.
 */
public class PromptDialog extends f {

    PromptDialog(final DialogBuilder builder) {
        super(builder.context);
        setCancelable(builder.cancelable);
        int color = builder.context.getResources().getColor(builder.color);

        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(builder.context);
        icon.setImageResource(builder.icon);
        layout.addView(icon);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextSize(20);
        title.setTextColor(color);
        layout.addView(title);
        TextView message = new TextView(builder.context);
        message.setText(builder.message);
        layout.addView(message);

        LinearLayout buttons = new LinearLayout(builder.context);
        addButton(buttons, builder.negativeText, color, null);
        addButton(buttons, builder.neutralText, color, null);
        addButton(buttons, builder.positiveText, color, builder.positiveCallback);
        layout.addView(buttons);
        setContentView(layout);
    }

    private void addButton(LinearLayout buttons, String text, int color, final f.k callback) {
        if (text == null) return;
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.a(PromptDialog.this, b.POSITIVE);
                dismiss();
            }
        });
        buttons.addView(button);
    }

    public static class DialogBuilder {

        final Context context;
        int icon, color, message;
        boolean cancelable;
        String title, positiveText, negativeText, neutralText;
        f.k positiveCallback;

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

        public DialogBuilder onPositive(f.k callback) {
            this.positiveCallback = callback;
            return this;
        }

        public PromptDialog build() {
            return new PromptDialog(this);
        }
    }
}
