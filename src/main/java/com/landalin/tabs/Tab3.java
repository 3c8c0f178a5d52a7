/*
 * Shows the rows of the favorites table in a single-column RecyclerView, where each quote can be
 * opened in ShareActivity, deleted, copied or shared. onCreateView builds the list and its
 * adapter. onResume reloads the favorites field from the database and tells the adapter to redraw.
 * The adapter reads only that shared field, through getItemCount and onBindViewHolder. The
 * fragment instance is retained across configuration changes, so the field survives, but each new
 * view gets a new adapter. A delete removes the row from the database and the list entry at the
 * same position in one step.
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

import com.landalin.data.Constants;
import com.landalin.data.MySQLite;
import com.landalin.data.Quote;
import com.landalin.data.Share;
import com.landalin.quotes.R;
import com.landalin.quotes.ShareActivity;

import java.util.ArrayList;
import java.util.List;

public class Tab3 extends Fragment{
	
	MySQLite dbHelper;
	private List<Quote> favorites;
	private RecyclerView rv;

	/**
	 * Returns the empty list made here when the favorites table has not been created, otherwise
	 * whatever getAll returns; a new database helper is opened on every call.
	 */
	private List<Quote> getFavorites() {

		List<Quote> list = new ArrayList<>();
			MySQLite db = new MySQLite(getActivity());
			boolean table = db.isCreated(MySQLite.TABLE_FAVORITES);
			if (table) {
				list = db.getAll(MySQLite.TABLE_FAVORITES);
			}

		return list;
	}

    /**
     * Only replaces the field: the adapter is not notified, and the next onResume overwrites the
     * field with a fresh read.
     */
    public void setFavorites(List<Quote> favorites) {
        this.favorites = favorites;

	}
	
    private void initializeAdapter(){
		FavoritesRVAdapter adapter = new FavoritesRVAdapter();
		rv.setAdapter(adapter);
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance and its fields when the activity is recreated, but
        // onCreateView still runs again and builds a new adapter for the new view.
        setRetainInstance(true);
        }

    @Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View rootView = inflater.inflate(R.layout.tab_3, container, false);
		rv = rootView.findViewById(R.id.rv3);
		// One span in vertical orientation lays the cards out as a plain single column.
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
			StaggeredGridLayoutManager.VERTICAL);
		rv.setLayoutManager(layoutManager);
		// Declares that adapter changes never resize the RecyclerView itself, which lets item
		// inserts and removals skip a full relayout.
		rv.setHasFixedSize(true);
		// Must come after rv is assigned, since initializeAdapter sets the adapter on it.
		initializeAdapter();


		return rootView;
	}


	@Override
	public void onResume(){
		super.onResume();
        	// Reloads on every resume so the list shows the table's current contents whenever the
        	// user returns, and notifyDataSetChanged then rebinds every row from the new list.
        	favorites = getFavorites();
			rv.getAdapter().notifyDataSetChanged();
	}


	class FavoritesRVAdapter extends RecyclerView.Adapter<FavoritesRVAdapter.FavoriteViewHolder>{
        /**
         * Loaded once per adapter from the app assets and reused for every bound row; getActivity
         * must be non-null here, which holds because the adapter is built in onCreateView.
         */
        Typeface qFace = Typeface.createFromAsset(getActivity().getAssets(),
                Constants.QUOTE_FONT);

        public FavoritesRVAdapter() {}

		public void setFavorites(List<Quote> favorites){
		}
		//*****************VIEWHOLDER INNER CLASS*************************************
        public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            CardView fcv;
            TextView name;
            TextView quote;
            ImageButton instaButton;
            ImageButton deleteButton;
            ImageButton copyButton;
            ImageButton shareButton;

            /**
             * The card and the four buttons all use this holder as their click listener, and
             * onClick tells them apart by comparing the clicked view; the quote text is made
             * non-clickable.
             */
            FavoriteViewHolder(View itemView) {
                super(itemView);
        		itemView.setOnClickListener(this);
                fcv = itemView.findViewById(R.id.fcv);
                name = itemView.findViewById(R.id.name);
                quote = itemView.findViewById(R.id.quote);
                quote.setClickable(false);
                instaButton = itemView.findViewById(R.id.instaButton);
                instaButton.setClickable(true);
                instaButton.setOnClickListener(this);
                deleteButton = itemView.findViewById(R.id.deleteButton);
                deleteButton.setClickable(true);
                deleteButton.setOnClickListener(this);

                copyButton = itemView.findViewById(R.id.copyButton);
                copyButton.setClickable(true);
                copyButton.setOnClickListener(this);
                shareButton = itemView.findViewById(R.id.shareButton);
                shareButton.setClickable(true);
                shareButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Read from the bound view rather than the list, so every action uses exactly the text
            // on screen.
            String quote_txt = this.quote.getText().toString();
            if (v.equals(instaButton)){
                // Passes the displayed text and the author under the keys quote_txt and author.
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("quote_txt", quote_txt);
                intent.putExtra("author", name.getText());
                getActivity().startActivity(intent);
            }
            else if (v.equals(deleteButton)){
                // getAdapterPosition gives NO_POSITION while the holder's position is unknown, for
                // example during a pending layout after another removal; returning here avoids
                // reading index -1.
                int deleted = getAdapterPosition();
                if (deleted == RecyclerView.NO_POSITION) return;
                Quote quote = favorites.get(deleted);
                    if (quote != null) {
                        // The database row is deleted by id first, then the list entry at the same
                        // position, so the position is read before either change.
                        new MySQLite(getActivity()).delete(MySQLite.TABLE_FAVORITES, quote.id);
                        favorites.remove(deleted);
                        FavoritesRVAdapter.this.notifyItemRemoved(deleted);

                        // Rebinds the rows that shifted up: with 5 rows and row 1 deleted,
                        // getItemCount is 4 after removal, so the count is 4 - 1 = 3 and positions
                        // 1 to 3 are refreshed.
                        FavoritesRVAdapter.this.notifyItemRangeChanged(deleted,
                                FavoritesRVAdapter.this.getItemCount() - deleted);
                    }

            }
            // A plain if rather than else-if; since v is one view, at most one branch matches
            // anyway, and a tap on the card body matches no button and does nothing.
            if (v.equals(copyButton)){
                Share.copyToClipboard(getActivity(), quote_txt);

            }
            else if (v.equals(shareButton)) {
                // Shares the quote text with the author name appended directly after it.
                Share.shareWith(getActivity(), quote_txt+name.getText());
            }



        }
	}
		//***********END OF VIEWHOLDER INNERCLASS*****************************************



		@Override
		public FavoritesRVAdapter.FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorites_item,
                    parent, false);
			FavoritesRVAdapter.FavoriteViewHolder fvh = new FavoritesRVAdapter.FavoriteViewHolder(v);
			// Shows a long toast for each holder created while the list is null; getItemCount
			// returns 0 in that state.
			if (favorites == null) {
				Toast.makeText(getActivity(),"Пусто. Добавьте сюда понравившиеся цитаты",
						Toast.LENGTH_LONG).show();
			}
			return fvh;
		}

		@Override
		public void onViewAttachedToWindow(FavoritesRVAdapter.FavoriteViewHolder holder) {

		}

		@Override
		public int getItemCount(){
			// A null list counts as empty so RecyclerView can ask for the count before onResume
			// has loaded data.
			return (favorites != null) ? favorites.size() : 0;
		}

		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			super.onAttachedToRecyclerView(recyclerView);
		}

		@Override
		public void onBindViewHolder(FavoritesRVAdapter.FavoriteViewHolder holder, int i) {
			if (favorites != null) {

				// i comes from RecyclerView and is below getItemCount, so both lookups stay within
				// the current list.
				holder.name.setText(favorites.get(i).name);
				holder.quote.setText(favorites.get(i).quote_full);
				holder.quote.setTypeface(qFace);
			}   else {
				Toast.makeText(getActivity(),"Пусто. Добавьте сюда понравившееся цитаты",
						Toast.LENGTH_LONG).show();
			}
        }

	}

}
