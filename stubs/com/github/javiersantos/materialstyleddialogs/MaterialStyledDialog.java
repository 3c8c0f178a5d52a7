package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;

/**
 * Stand-in for MaterialStyledDialogs (that library isn't served here), with only the builder calls
 * that Dialogs makes. It hands on to afollestad's MaterialDialog: title and icon as its own, the
 * header picture above the description as its custom view, and the buttons with their callbacks.
 * The icon and dialog animations are recorded but not played.
 */
public class MaterialStyledDialog {

    public static class Builder {
        final Context context;
        final MaterialDialog.Builder dialog;
        CharSequence description;
        int headerRes;
        boolean iconAnimation, dialogAnimation;
        Duration duration;

        public Builder(Context context) {
            this.context = context;
            dialog = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.title(title);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setIcon(int iconRes) {
            dialog.iconRes(iconRes);
            return this;
        }

        public Builder setHeaderDrawable(int drawableRes) {
            headerRes = drawableRes;
            return this;
        }

        public Builder withIconAnimation(boolean animate) {
            iconAnimation = animate;
            return this;
        }

        public Builder withDialogAnimation(boolean animate, Duration duration) {
            dialogAnimation = animate;
            this.duration = duration;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            dialog.positiveText(text);
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            dialog.negativeText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            dialog.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            dialog.onNegative(callback);
            return this;
        }

        /**
         * In the library, the header drawable is the backdrop of a header with the icon drawn over
         * it. Here the icon goes to MaterialDialog's title, and the picture is a separate FIT_XY
         * image in the body above the description.
         */
        public MaterialDialog show() {
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            if (headerRes != 0) {
                ImageView header = new ImageView(context);
                header.setImageResource(headerRes);
                header.setScaleType(ImageView.ScaleType.FIT_XY);
                body.addView(header);
            }
            TextView text = new TextView(context);
            text.setText(description);
            body.addView(text);
            return dialog.customView(body, true).show();
        }
    }
}
