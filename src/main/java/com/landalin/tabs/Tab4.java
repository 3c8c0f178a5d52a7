/*
 * Shows the rows of the my-quotes table in a single-column RecyclerView, with a floating button
 * that opens AddMyQuoteActivity. onResume reloads the myQuotes field from the database and redraws
 * the adapter. The adapter reads only that field for its count and its rows. Each row can be
 * opened in ShareActivity, deleted, edited, copied or shared. Edit opens AddMyQuoteActivity again,
 * this time with the quote's id. The fragment instance is retained across configuration changes,
 * while each new view gets a new adapter.
 */
package com.landalin.tabs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landalin.data.Constants;
import com.landalin.data.MySQLite;
import com.landalin.data.Quote;
import com.landalin.data.Share;
import com.landalin.quotes.AddMyQuoteActivity;
import com.landalin.quotes.R;
import com.landalin.quotes.ShareActivity;

import java.util.ArrayList;
import java.util.List;

public class Tab4 extends Fragment{
	
	MySQLite dbHelper;
	private FloatingActionButton mAddFab;
	private List<Quote> myQuotes;
	private RecyclerView rv;


	/**
	 * Gives back the empty list made here when the table has not been created, otherwise the
	 * result of getAll; a new database helper is opened per call.
	 */
	private List<Quote> getMyQuotes() {

		List<Quote> list = new ArrayList<>();
		MySQLite db = new MySQLite(getActivity());
		boolean table = db.isCreated(MySQLite.TABLE_MY_QUOTES);
		if (table) {
			list = db.getAll(MySQLite.TABLE_MY_QUOTES);
		}

		return list;
	}

    /**
     * Only swaps the field: the adapter is not notified, and the next onResume replaces the field
     * with a fresh read.
     */
    public void setMyQuotes(List<Quote> list) {
        myQuotes = list;
	}
	
    private void initializeAdapter(){
		MyQuotesRVAdapter adapter = new MyQuotesRVAdapter();
		rv.setAdapter(adapter);
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance and its fields across activity recreation; onCreateView still runs
        // again for each new view.
        setRetainInstance(true);
        }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View rootView = inflater.inflate(R.layout.tab_4, container, false);
		// Uses the same view id as the favorites tab, looked up inside this fragment's own tab_4
		// layout.
		rv = rootView.findViewById(R.id.rv3);
		mAddFab = rootView.findViewById(R.id.addFab);
		// Opens the editor with no extras; the edit branch below opens the same activity with a
		// quote_id extra.
		mAddFab.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddMyQuoteActivity.class)));
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
			StaggeredGridLayoutManager.VERTICAL);
		rv.setLayoutManager(layoutManager);
		// The list's own size does not depend on adapter contents, so item changes need no full
		// relayout.
		rv.setHasFixedSize(true);
		initializeAdapter();



		return rootView;
	}


	@Override
	public void onResume(){
		super.onResume();

        	// Reloading on each resume, including on return from AddMyQuoteActivity or
        	// ShareActivity, shows the table's current contents, and notifyDataSetChanged rebinds
        	// every row.
        	myQuotes = getMyQuotes();
			rv.getAdapter().notifyDataSetChanged();

	}


	class MyQuotesRVAdapter extends RecyclerView.Adapter<MyQuotesRVAdapter.MyQuotesViewHolder>{
        /**
         * Loaded once per adapter from the assets and reused for every row; it needs an attached
         * activity, which holds because the adapter is built in onCreateView.
         */
        Typeface qFace = Typeface.createFromAsset(getActivity().getAssets(),
                Constants.QUOTE_FONT);

        public MyQuotesRVAdapter() {}

		public void setMyQuotes(List<Quote> myQuotes){
		}
		//*****************VIEWHOLDER INNER CLASS*************************************
        public class MyQuotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            CardView my_cv;
            TextView name;
            TextView quote;
            ImageButton instaButton;
            ImageButton deleteButton;
			ImageButton editButton;
            ImageButton copyButton;
            ImageButton shareButton;

            /**
             * The card and all five buttons share this holder as their listener, and onClick tells
             * them apart by comparing the clicked view against each button.
             */
            MyQuotesViewHolder(View itemView) {
                super(itemView);
				itemView.setOnClickListener(this);
				// The card is looked up under the id fcv in the my_quote_item layout.
				my_cv = itemView.findViewById(R.id.fcv);
                name = itemView.findViewById(R.id.name);
                quote = itemView.findViewById(R.id.quote);
                quote.setClickable(false);
                instaButton = itemView.findViewById(R.id.instaButton);
                instaButton.setClickable(true);
                instaButton.setOnClickListener(this);
                deleteButton = itemView.findViewById(R.id.deleteButton);
                deleteButton.setClickable(true);
                deleteButton.setOnClickListener(this);
				editButton = itemView.findViewById(R.id.editButton);
				editButton.setClickable(true);
				editButton.setOnClickListener(this);
                copyButton = itemView.findViewById(R.id.copyButton);
                copyButton.setClickable(true);
                copyButton.setOnClickListener(this);
                shareButton = itemView.findViewById(R.id.shareButton);
                shareButton.setClickable(true);
                shareButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Taken from the bound view so the share, copy and insta actions use exactly the text
            // on screen.
            String quote_txt = this.quote.getText().toString();
            if (v.equals(instaButton)){
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("quote_txt", quote_txt);
                intent.putExtra("author", name.getText());
                getActivity().startActivity(intent);
            }
            else if (v.equals(deleteButton)){
                // NO_POSITION means the holder's position is not known, for example while a
                // removal is still being laid out; returning here avoids reading index -1.
                int deleted = getAdapterPosition();
                if (deleted == RecyclerView.NO_POSITION) return;

                Quote quote = myQuotes.get(deleted);
					if (quote != null) {
						// The row is deleted from the database by id, then removed from the list
						// at the same position, keeping list index and adapter position in step.
						new MySQLite(getActivity()).delete(MySQLite.TABLE_MY_QUOTES, quote.id);
						myQuotes.remove(deleted);
						MyQuotesRVAdapter.this.notifyItemRemoved(deleted);
						// Refreshes the rows shifted up by the removal: with 3 rows and row 0
						// deleted, getItemCount is 2, so positions 0 and 1 are rebound.
						MyQuotesRVAdapter.this.notifyItemRangeChanged(deleted,
								MyQuotesRVAdapter.this.getItemCount() - deleted);
					}

			}else if (v.equals(editButton)){
					// Uses the same position guard as delete; only the id is passed on, and the
					// editor receives it under quote_id.
					int edited = getAdapterPosition();
					if (edited == RecyclerView.NO_POSITION) return;
					Quote quote = myQuotes.get(edited);
				Intent intent = new Intent(getActivity(), AddMyQuoteActivity.class);
				intent.putExtra("quote_id", quote.id);
				getActivity().startActivity(intent);
			}
            else if (v.equals(copyButton)){
                Share.copyToClipboard(getActivity(), quote_txt);

            }
            else if (v.equals(shareButton)) {
                // Sends the quote followed directly by the author's name.
                Share.shareWith(getActivity(), quote_txt+name.getText());
            }


        }
	}
		//***********END OF VIEWHOLDER INNERCLASS*****************************************






		@Override
		public MyQuotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_quote_item,
                    parent, false);
			MyQuotesViewHolder mqvh = new MyQuotesViewHolder(v);


			// A long toast appears for each holder created while the list is null; getItemCount
			// reports 0 in that state.
			if (myQuotes == null) {
				Toast.makeText(getActivity(),"Пусто. Добавьте сюда понравившиеся цитаты",
						Toast.LENGTH_LONG).show();
			}

			return mqvh;
		}

		@Override
		public void onViewAttachedToWindow(MyQuotesViewHolder holder) {
		}

        @Override
		public int getItemCount(){
			// A null list counts as empty so the count can be read before onResume loads data.
			return (myQuotes != null) ? myQuotes.size() : 0;
		}

		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			super.onAttachedToRecyclerView(recyclerView);
		}

		@Override
		public void onBindViewHolder(MyQuotesViewHolder holder, int i) {
			if (myQuotes != null) {

				// i is supplied by RecyclerView and is below getItemCount, so the lookup stays
				// within the current list.
				holder.name.setText(myQuotes.get(i).name);
				holder.quote.setText(myQuotes.get(i).quote_full);
				holder.quote.setTypeface(qFace);
			} else {
				Toast.makeText(getActivity(),"Пусто. Добавьте сюда понравившееся цитаты",
						Toast.LENGTH_LONG).show();
			}
        }

	}


}
