/*
 * Shows a list of jokes in a RecyclerView, loaded from a search endpoint in pages of 10, by
 * category, or by a search term typed into a text box. initView wires the views, starts the first
 * load and installs listeners. Network callbacks replace or extend the shared static list mSongss
 * and then either build a new JokesAdapter or notify the existing one. currentPage holds the
 * offset of the next page and grows by 10 after each page is shown. Poase and playPoase change the
 * per-item play flags in mSongss and redraw the list through the adapter.
 */
package com.welrinia.bhagwan.fragments.jokes;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.JokesAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.music.FragmentMusic;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that lists jokes, with search and paged refresh.
 */
public class FragmentJokes extends Fragment {

	private static Context context;

	/**
	 * Static, so its contents are shared by every instance of this fragment.
	 */
	public static List<List<SongDetail>> getMyPlayListResponseDataPlayList;

	private SwipyRefreshLayout swipyRefreshLayoutDirection;

	/**
	 * Set to the latest instance in onCreateView, so other code can reach the visible fragment
	 * without holding a reference to it.
	 */
	public static FragmentJokes jokesFragment;

	/**
	 * Static list behind the adapter. The search and category loaders replace it, while
	 * getAllJokes either replaces it (offset 0) or appends to it. The play methods index into it
	 * by adapter position.
	 */
	public static ArrayList<SongDetail> mSongss;

	private View myView;

	private TextView mTxtWarn;

	private TextView mTxtLang;

	private RecyclerView mMySongsListView;

	private EditText mEditSearch;

	private JokesAdapter jokesAdapter;

	private FragmentMusic fragmentMySongs;

	/**
	 * Offset sent with the next bottom-pull page request. It advances by 10 after each page shown:
	 * after the first load it is 10, so the next bottom pull asks for items 10 to 19.
	 */
	private int currentPage = 0;

	private static final String ARG_KEY_NUMBER = "tab_number";

	/**
	 * Becomes true on the first text change and is not set back to false anywhere in this class.
	 * From then on, both refresh directions re-run the search instead of paging through all jokes.
	 */
	boolean searchActive = false;

	/**
	 * Used for the first page. It builds a fresh adapter over the given list and counts that page
	 * toward the offset.
	 */
	private void getMusicList(ArrayList<SongDetail> mSongs) {
		jokesAdapter = new JokesAdapter(getActivity(), mSongs, this);
		mMySongsListView.setAdapter(jokesAdapter);
		if (jokesAdapter!= null)
            jokesAdapter.notifyDataSetChanged();
		currentPage = currentPage+10;
	}

	/**
	 * Used after a later page has been appended to mSongss in place. The existing adapter already
	 * holds that list, so a notify is enough before the offset advances.
	 */
	private void getUpdatedList() {
		if (jokesAdapter != null)
            jokesAdapter.notifyDataSetChanged();
		currentPage = currentPage+10;
	}

	private void initView(View v) {
		v.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
		mTxtWarn = v.findViewById(R.id.txtWarn);
		mTxtLang = v.findViewById(R.id.txtLang);
		mTxtWarn.setVisibility(View.GONE);
		swipyRefreshLayoutDirection = v.findViewById(R.id.swipe_refresh_layout);
		swipyRefreshLayoutDirection.setDirection(SwipyRefreshLayoutDirection.BOTH);
		mMySongsListView = v.findViewById(R.id.listViewAlbum);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mMySongsListView.setLayoutManager(layoutManager);
		mMySongsListView.setItemAnimator(new DefaultItemAnimator());
		// Resets paging for a newly created view, so the first bottom pull requests offset 10 once
		// the initial page has loaded.
		currentPage = 0;
		mEditSearch = v.findViewById(R.id.editSearch);
		// Runs before the watcher is attached, so clearing the box here does not start a search.
		mEditSearch.setText("");
		mEditSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				searchActive = true;
				// Whatever the length, one of the first three branches matches: 0, 1, or more than
				// 0. So every edit, including clearing the box, sends a search with the trimmed
				// text.
				if(mEditSearch.getText().toString().length() == 0) {
					getSearchedSOngs(mEditSearch.getText().toString().trim());
				} else if (mEditSearch.getText().toString().length() == 1) {
					getSearchedSOngs(mEditSearch.getText().toString().trim());
				} else if (mEditSearch.getText().toString().length() > 0) {
					getSearchedSOngs(mEditSearch.getText().toString().trim());
				} else if (mEditSearch.getText().toString().length() > 1) {
					getSearchedSOngs(mEditSearch.getText().toString().trim());
				} else if (mEditSearch.getText().toString().length() > 2) {
					getSearchedSOngs(mEditSearch.getText().toString().trim());
				} else if (mEditSearch.getText().toString().length() > 3) {
					getSearchedSOngs(mEditSearch.getText().toString().trim());
				} else if (mEditSearch.getText().toString().length() > 4) {
					getSearchedSOngs(mEditSearch.getText().toString().trim());
				} else if (mEditSearch.getText().toString().length() > 5) {
					getSearchedSOngs(mEditSearch.getText().toString().trim());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// A stored "more" flag opens the screen in search mode with an empty term. Any other
		// value, including the default "none", loads the first page of all jokes.
		String moreText = SharedPreferenceManager.getInstance().readString("txt_more", "none");
		if (moreText.equalsIgnoreCase("more")) {
			getSearchedSOngs("");
		} else {
			getAllJokes(0);
		}
		swipyRefreshLayoutDirection.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
				// A top pull reloads from the start, and a bottom pull loads the next page. A
				// search ignores direction because it always asks for offset 0.
				if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
					if (searchActive) {
						getSearchedSOngs(mEditSearch.getText().toString().trim());
					} else {
						getAllJokes(0);
					}
                    // This runs right after the request is queued, before its response arrives.
                    // The response for offset 0 then calls getMusicList, which moves currentPage
                    // from 0 to 10.
                    currentPage = 0;
				} else {
					if (searchActive) {
						getSearchedSOngs(mEditSearch.getText().toString().trim());
					} else {
						getAllJokes(currentPage);
					}
				}
			}
		});
	}

	/**
	 * Creates a new instance of this fragment for the given tab number.
	 */
	public static FragmentJokes newInstance(int tabNumber) {
		Bundle args = new Bundle();
		args.putInt(ARG_KEY_NUMBER, tabNumber);
		FragmentJokes fragmentMySongs = new FragmentJokes();
		fragmentMySongs.setArguments(args);
		return fragmentMySongs;
	}

	/**
	 * Records pos as the play position and clears the play flag on every other item. It also
	 * clears the flag on pos if it was set, so this call can stop playback but never start it. A
	 * null list or a bad index throws inside the try block and is only printed.
	 */
	public void Poase(final int pos) {
		DashBoardActivity.PostionOfPlay = pos;
		try {
			if (mSongss != null){
				for (int i = 0; i< mSongss.size(); i++){
					if (i != pos)
						mSongss.get(i).setPlayStop(Boolean.FALSE);
				}
			}

			if (mSongss.get(pos).getPlayStop()) {
				mSongss.get(pos).setPlayStop(Boolean.FALSE);
			}

			jokesAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests 10 items starting at offStart, with an empty search term and the stored language
	 * id. With offStart 0 the result replaces the list, and any other offset appends to it.
	 */
	public void getAllJokes(final int offStart) {
		MyApplication myApplication = new MyApplication();
		// When there is no connection, no request is sent; the refresh spinner stops and a toast
		// is shown.
		if(Utility.getSharedInstance().isConnectedToInternet(getContext())) {
			RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
			requestSearchMedia.setLimit("10");
			requestSearchMedia.setOffset(String.valueOf(offStart));
			requestSearchMedia.setSearchterm("");
			// The language id defaults to "1" and is sent in the album id field. Only "1" and "2"
			// change the label; any other id leaves the label text unchanged.
			String langId = SharedPreferenceManager.getInstance().readString("langID", "1");
			requestSearchMedia.setAlbum_id(langId);
			if (langId.equalsIgnoreCase("1")) {
				mTxtLang.setText("English");
			} else if (langId.equalsIgnoreCase("2")) {
				mTxtLang.setText("Hindi");
			}
			myApplication.getAPIInstance().searchJokes(Config.X_API_KEY, requestSearchMedia).enqueue(new Callback<JsonObject>() {
				@Override
				public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
					JsonObject jObject = response.body();
					if (jObject != null) {
						// The body must contain an integer "error" field. A value of 0 means
						// success, and any other value shows the warning view.
						int error = jObject.get("error").getAsInt();
						if (error == 0) {
							Gson gson = new Gson();
							Utility.getSharedInstance().dismissProgressDialog();
							java.lang.reflect.Type categoryPlayUrlList = new TypeToken<List<SongDetail>>() {
							}.getType();
							// If "respon" is absent, this branch makes no view changes and does
							// not stop the spinner.
							if (jObject.get("respon") != null) {
								if (jObject.get("respon").getAsJsonArray().size() > 0) {
									mTxtWarn.setVisibility(View.GONE);
									mMySongsListView.setVisibility(View.VISIBLE);
									// Offset 0 comes from the initial load or a top pull, so the
									// list is replaced and a new adapter is built. Later offsets
									// reuse the current adapter.
									if (offStart == 0) {
										mSongss = (ArrayList) gson.fromJson(jObject.get("respon"),
												categoryPlayUrlList);
										swipyRefreshLayoutDirection.setRefreshing(false);
										getMusicList(mSongss);
									} else {
										ArrayList<SongDetail> songss = (ArrayList) gson.fromJson(jObject.get("respon"),
												categoryPlayUrlList);
										mSongss.addAll(mSongss.size(), songss);
										swipyRefreshLayoutDirection.setRefreshing(false);
										getUpdatedList();
									}
									if (mSongss != null && mSongss.size() < 0) {
										swipyRefreshLayoutDirection.setRefreshing(false);
										mTxtWarn.setVisibility(View.VISIBLE);
										mMySongsListView.setVisibility(View.GONE);
									}
								} else {
									swipyRefreshLayoutDirection.setRefreshing(false);
									Utility.getSharedInstance().dismissProgressDialog();
									// An empty page when items are already on screen means the end
									// has been reached, so a toast is shown. An empty first page
									// shows the warning view instead.
									if (mSongss != null && mSongss.size() > 0) {
										mTxtWarn.setVisibility(View.GONE);
										mMySongsListView.setVisibility(View.VISIBLE);
										if (getActivity() != null)
											Toast.makeText(getActivity(), "No more songs", Toast.LENGTH_SHORT).show();
									} else {
										mTxtWarn.setVisibility(View.VISIBLE);
										mMySongsListView.setVisibility(View.GONE);
									}

								}
							}
						} else {
							swipyRefreshLayoutDirection.setRefreshing(false);
							Utility.getSharedInstance().dismissProgressDialog();
							mTxtWarn.setVisibility(View.VISIBLE);
							mMySongsListView.setVisibility(View.GONE);
						}
					} else {
						// A null body, for example from a non-success HTTP response, is handled
						// like a server-reported error.
						swipyRefreshLayoutDirection.setRefreshing(false);
						Utility.getSharedInstance().dismissProgressDialog();
						mTxtWarn.setVisibility(View.VISIBLE);
						mMySongsListView.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFailure(Call<JsonObject> call, Throwable t) {
					Utility.getSharedInstance().dismissProgressDialog();
					swipyRefreshLayoutDirection.setRefreshing(false);
					if (getActivity() != null)
						Toast.makeText(getActivity(), "Server error .. Please try again after some time", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			swipyRefreshLayoutDirection.setRefreshing(false);
			Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Replaces the list with the first 10 items of the given category. The progress dialog is
	 * shown before the connectivity check and dismissed when offline.
	 */
	public void getCateGorySongs(final String catID) {
		MyApplication myApplication = new MyApplication();
		Utility.getSharedInstance().showProgressDialog(getActivity());
		if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
			// Neither stored value read here is passed to the request below.
			String strtoken = SharedPreferenceManager.getInstance().readString("id", "");
			String strdevid = SharedPreferenceManager.getInstance().readString("category", "1");
			// The category id is passed with limit 10 and offset 0, so only the first 10 items are
			// ever loaded. currentPage is not changed here, so a later bottom pull still uses the
			// old offset.
			myApplication.getAPIInstance().getSongsByCatID(Config.X_API_KEY, catID, "10", "0").enqueue(new Callback<JsonObject>() {
				@Override
				public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
					JsonObject jObject = response.body();
					if (jObject == null) {
						Utility.getSharedInstance().dismissProgressDialog();
						swipyRefreshLayoutDirection.setRefreshing(false);
						mTxtWarn.setVisibility(View.VISIBLE);
						mMySongsListView.setVisibility(View.GONE);
						return;
					}
					int error = jObject.get("error").getAsInt();
					if (error == 0) {
						Gson gson = new Gson();
						Utility.getSharedInstance().dismissProgressDialog();
						java.lang.reflect.Type categoryPlayUrlList = new TypeToken<List<SongDetail>>() {
						}.getType();
						if (jObject.get("respon") != null) {
							if (jObject.get("respon").getAsJsonArray().size() > 0) {
								mSongss = (ArrayList) gson.fromJson(jObject.get("respon"), categoryPlayUrlList);
								mTxtWarn.setVisibility(View.GONE);
								mMySongsListView.setVisibility(View.VISIBLE);
								swipyRefreshLayoutDirection.setRefreshing(false);
								jokesAdapter = new JokesAdapter(getActivity(), mSongss, FragmentJokes.this);
								mMySongsListView.setAdapter(jokesAdapter);
							} else {
								swipyRefreshLayoutDirection.setRefreshing(false);
								mTxtWarn.setVisibility(View.VISIBLE);
								mMySongsListView.setVisibility(View.GONE);
								Utility.getSharedInstance().dismissProgressDialog();
							}
						}
					} else {
						swipyRefreshLayoutDirection.setRefreshing(false);
						Utility.getSharedInstance().dismissProgressDialog();
						mTxtWarn.setVisibility(View.VISIBLE);
						mMySongsListView.setVisibility(View.GONE);
					}
				}
				@Override
				public void onFailure(Call<JsonObject> call, Throwable t) {
					Utility.getSharedInstance().dismissProgressDialog();
					mTxtWarn.setVisibility(View.VISIBLE);
					mMySongsListView.setVisibility(View.GONE);
				}
			});
		} else {
			// Dismisses the dialog shown above, since no callback will run to close it.
			Utility.getSharedInstance().dismissProgressDialog();
		}
	}

	/**
	 * Sends one request for up to 100 matches at offset 0 in the stored language. Each success
	 * replaces mSongss and the adapter, so there is no paging in search mode. This method never
	 * shows or dismisses the progress dialog.
	 */
	public void getSearchedSOngs(final String searchTerms) {
		MyApplication myApplication = new MyApplication();
		if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
			RequestSearchMedia requestSearchMedia = new RequestSearchMedia();
			requestSearchMedia.setLimit("100");
			requestSearchMedia.setOffset("0");
			requestSearchMedia.setSearchterm(searchTerms);
			String langId = SharedPreferenceManager.getInstance().readString("langID", "1");
			if (langId.equalsIgnoreCase("1")) {
				mTxtLang.setText("English");
			} else if (langId.equalsIgnoreCase("2")) {
				mTxtLang.setText("Hindi");
			}
			requestSearchMedia.setAlbum_id(langId);
			myApplication.getAPIInstance().searchJokes(Config.X_API_KEY, requestSearchMedia).enqueue(new Callback<JsonObject>() {
				@Override
				public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
					// Responses arrive out of order while typing, so a result for a term that no
					// longer matches the box is dropped. Example: type "ab" then "abc"; if the
					// "ab" reply comes last, it is ignored and the "abc" list stays.
					if (!searchTerms.equals(mEditSearch.getText().toString().trim())) {
						return;
					}
					JsonObject jObject = response.body();
					if (jObject == null) {
						swipyRefreshLayoutDirection.setRefreshing(false);
						mTxtWarn.setVisibility(View.VISIBLE);
						mMySongsListView.setVisibility(View.GONE);
						return;
					}
					int error = jObject.get("error").getAsInt();
					if (error == 0) {
						Gson gson = new Gson();
						java.lang.reflect.Type categoryPlayUrlList = new TypeToken<List<SongDetail>>() {}.getType();
						if (jObject.get("respon") != null) {
							if (jObject.get("respon").getAsJsonArray().size() > 0) {
								mSongss = (ArrayList) gson.fromJson(jObject.get("respon"), categoryPlayUrlList);
								mTxtWarn.setVisibility(View.GONE);
								mMySongsListView.setVisibility(View.VISIBLE);
								swipyRefreshLayoutDirection.setRefreshing(false);
								if (mSongss != null && mSongss.size() < 0) {
									swipyRefreshLayoutDirection.setRefreshing(false);
									mTxtWarn.setVisibility(View.VISIBLE);
									mMySongsListView.setVisibility(View.GONE);
								}
								// A new adapter is built instead of notifying the old one, because
								// mSongss now refers to a different list object.
								jokesAdapter = new JokesAdapter(getActivity(), mSongss, FragmentJokes.this);
								mMySongsListView.setAdapter(jokesAdapter);
							} else {
								swipyRefreshLayoutDirection.setRefreshing(false);
								mTxtWarn.setVisibility(View.VISIBLE);
								mMySongsListView.setVisibility(View.GONE);
							}
						}
					} else {
						swipyRefreshLayoutDirection.setRefreshing(false);
						mTxtWarn.setVisibility(View.VISIBLE);
						mMySongsListView.setVisibility(View.GONE);
					}
				}
				@Override
				public void onFailure(Call<JsonObject> call, Throwable t) {
					swipyRefreshLayoutDirection.setRefreshing(false);
					mTxtWarn.setVisibility(View.VISIBLE);
					mMySongsListView.setVisibility(View.GONE);
				}
			});
		} else {
			swipyRefreshLayoutDirection.setRefreshing(false);
			Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView runs before the static reference is published, so the first request is already
		// queued by the time other code can reach this fragment.
		myView = inflater.inflate(R.layout.fragment_jokes, container, false);
		initView(myView);
		jokesFragment = this;
		Utility.getSharedInstance().showAdsFullScreen();
		return myView;
	}

	/**
	 * Records pos as the play position, clears the play flag on every other item and flips the
	 * flag at pos. Tapping the playing item stops it, and tapping another item makes that one the
	 * only item marked as playing. Errors are caught and printed.
	 */
	public void playPoase(final int pos) {
		DashBoardActivity.PostionOfPlay = pos;
		try {
			if (mSongss != null){
				for (int i = 0; i< mSongss.size(); i++){
					if (i != pos)
						mSongss.get(i).setPlayStop(Boolean.FALSE);
				}
			}
			if (mSongss.get(pos).getPlayStop()) {
				mSongss.get(pos).setPlayStop(Boolean.FALSE);
			} else {
				mSongss.get(pos).setPlayStop(Boolean.TRUE);
			}
			jokesAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
