// Stand-in for the maker's base library: prompt dialog.
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralEvtDialog extends Dialog {

    private GeneralEvtDialog(Context ctx) {
        super(ctx);
    }

    public static class Builder {
        private final GeneralEvtDialog dialog;
        private final LinearLayout root;
        private final TextView title;
        private final TextView content;
        private final TextView left;
        private final TextView right;

        public Builder(Context ctx) {
            dialog = new GeneralEvtDialog(ctx);
            root = new LinearLayout(ctx);
            root.setOrientation(LinearLayout.VERTICAL);
            title = add(null);
            content = add(null);
            left = add("取消");
            left.setId(android.R.id.button2);
            listen(left, null);
            right = add("确定");
            right.setId(android.R.id.button1);
            listen(right, null);
            dialog.setContentView(root);
        }

        private TextView add(String text) {
            TextView tv = new TextView(root.getContext());
            tv.setText(text);
            root.addView(tv);
            return tv;
        }

        private void listen(TextView btn, View.OnClickListener l) {
            btn.setOnClickListener(v -> {
                if (l != null) l.onClick(v);
                dialog.dismiss();
            });
        }

        public Builder title(String s) {
            title.setText(s);
            return this;
        }

        public Builder content(String s) {
            content.setText(s);
            return this;
        }

        public Builder leftBtnText(String s) {
            left.setText(s);
            return this;
        }

        public Builder leftBtnListener(View.OnClickListener l) {
            listen(left, l);
            return this;
        }

        public Builder rightBtnText(String s) {
            right.setText(s);
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener l) {
            listen(right, l);
            return this;
        }

        public Builder rightBtnTextColor(int color) {
            right.setTextColor(color);
            return this;
        }

        public GeneralEvtDialog build() {
            return dialog;
        }
    }
}
