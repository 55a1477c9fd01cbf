// Stand-in for the maker's novel-reader library: plain text reader.
package com.stark.novelreader.read;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.stark.novelreader.read.bean.CollBookBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ReadActivity extends Activity {
    public static void start(Context ctx, CollBookBean book, boolean isCollected) {
        Intent intent = new Intent(ctx, ReadActivity.class).putExtra("book", book);
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollBookBean book = (CollBookBean) getIntent().getSerializableExtra("book");
        setTitle(book.getTitle());
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(book.getCover())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            text = "";
        }
        TextView tv = new TextView(this);
        tv.setText(book.getTitle() + "\n\n" + text);
        ScrollView sv = new ScrollView(this);
        sv.addView(tv);
        setContentView(sv);
    }
}
