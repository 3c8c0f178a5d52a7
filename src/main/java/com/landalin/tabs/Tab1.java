/*
 * Builds a list fragment from three parallel sources: a names string array, a typed array of photo
 * drawables, and asset file names under a folder. persons() zips them by index into Person rows,
 * PersonsAdapter shows each row's photo and name, and a tap passes that Person to open, which
 * starts QuotesActivity with its extras. Tab2 reuses all of this by resetting the five fields in
 * its constructor. Those fields must therefore be set before onCreateView runs.
 */
package com.landalin.tabs;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.data.Constants;
import com.landalin.data.Person;
import com.landalin.quotes.QuotesActivity;
import com.landalin.quotes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the authors with their photos; a tap opens the author's quotes.
 */
public class Tab1 extends Fragment {

	int tabId = 1;
	int namesId = R.array.people_names;
	int photosId = R.array.people_photos;
	String folder = "authors/";
	String[] files = Constants.asset_path;

	private List<Person> persons() {
		String[] names = getResources().getStringArray(namesId);
		TypedArray photos = getResources().obtainTypedArray(photosId);
		List<Person> list = new ArrayList<>();
		// files must hold at least as many entries as names, or indexing throws. In Tab1, for
		// example, entry 0 gets the path folder plus asset_path[0], which is authors/pushkin.txt.
		for (int i = 0; i < names.length; i++)
			list.add(new Person(names[i], "", photos.getResourceId(i, 0), folder + files[i]));
		// The typed array is recycled only after every resource id has been read from it.
		photos.recycle();
		return list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.tab_1, container, false);
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv.setAdapter(new PersonsAdapter(persons()));
		return rv;
	}

	void open(Person person) {
		Intent intent = new Intent(getActivity(), QuotesActivity.class);
		intent.putExtra("tab", tabId);
		intent.putExtra("name", person.name);
		intent.putExtra("photo_id", person.photoId);
		intent.putExtra("f_path", person.filePath);
		startActivity(intent);
	}

	class PersonsAdapter extends RecyclerView.Adapter<PersonsAdapter.PersonHolder> {
		List<Person> persons;

		PersonsAdapter(List<Person> persons) {
			this.persons = persons;
		}

		class PersonHolder extends RecyclerView.ViewHolder {
			ImageView photo;
			TextView name;

			PersonHolder(View itemView) {
				super(itemView);
				photo = itemView.findViewById(R.id.photo);
				name = itemView.findViewById(R.id.name);
				// The position is read at tap time, so the listener follows whichever row the
				// holder is bound to after recycling.
				itemView.setOnClickListener(v -> open(persons.get(getAdapterPosition())));
			}
		}

		@Override
		public PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new PersonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.person_item, parent, false));
		}

		@Override
		public void onBindViewHolder(PersonHolder holder, int i) {
			holder.photo.setImageResource(persons.get(i).photoId);
			holder.name.setText(persons.get(i).name);
		}

		@Override
		public int getItemCount() {
			return persons.size();
		}
	}
}
