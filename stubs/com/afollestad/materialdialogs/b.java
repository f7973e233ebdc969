// Stand-in for material-dialogs' DialogAction: the dialog's buttons.
package com.afollestad.materialdialogs;

public enum b {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
