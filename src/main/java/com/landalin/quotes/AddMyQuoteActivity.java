/*
 * One screen serves both adding and editing an own quote. The quote_id extra, -1 when absent,
 * picks the mode. A row found in the myquotes table prefills both fields, and the save button then
 * updates that row; otherwise saving inserts a new Quote. Every save closes the screen.
 */
package com.landalin.quotes;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.landalin.data.MySQLite;
import com.landalin.data.Quote;

/**
 * Adds an own quote, or with extra quote_id edits that row of myquotes.
 */
public class AddMyQuoteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_quote);
        EditText quoteEdit = findViewById(R.id.quoteEdit);
        EditText authorEdit = findViewById(R.id.authorEdit);
        MySQLite db = new MySQLite(this);
        int id = getIntent().getIntExtra("quote_id", -1);
        // An id whose row no longer exists also yields null, so the screen falls back to adding a
        // new quote.
        Quote old = id < 0 ? null : db.select(MySQLite.TABLE_MY_QUOTES, id);
        if (old != null) {
            quoteEdit.setText(old.quote_full);
            authorEdit.setText(old.name);
        }
        findViewById(R.id.saveButton).setOnClickListener(v -> {
            String quote = quoteEdit.getText().toString();
            String author = authorEdit.getText().toString();
            if (old != null)
                db.update(MySQLite.TABLE_MY_QUOTES, author, quote, id);
            else
                db.add(MySQLite.TABLE_MY_QUOTES, new Quote(quote, author));
            finish();
        });
    }
}
