/*
 * Shows the Quotes.friendshipQuotes array as an animated list in a layout that also holds a banner
 * ad, and opens MessengerMessageFragmentActivity for a tapped row. onCreate picks the array and
 * builds an interstitial, onCreateView inflates the layout and starts the banner request, and
 * onViewCreated wraps a FriendshipListAdapter in a SwingBottomInAnimationAdapter and registers the
 * fragment as click listener. The click handler forwards the row position, the text tagged on the
 * row and the whole array.
 */
package com.veltanex.lovegif.messenger.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.veltanex.lovegif.messenger.MessengerMessageFragmentActivity;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.adapter.FriendshipListAdapter;
import com.veltanex.lovegif.messenger.quotes.Quotes;

public class CardListFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Holds the newest fragment built by newInstance; onDestroy clears it only while it still
     * points at the fragment being destroyed, so destroying an older one leaves a newer one in
     * place.
     */
    private static CardListFragment instance;
    private ListView listView;
    FriendshipListAdapter adapter;
    private String[] messages;
    private String selectedMessage = null;
    private InterstitialAd interstitialAd;

    private AdView adView;

    public static CardListFragment newInstance() {

        instance = new CardListFragment();
        Bundle args = new Bundle();
        // The arguments Bundle is empty; this class reads nothing back from it.
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field must not keep a destroyed fragment, its views and its activity.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the array reference is stored. The adapter in onViewCreated and the click handler
        // both read this field, so it must be set here, before the view exists.
        messages = Quotes.friendshipQuotes;
        // The interstitial is created with the host activity and given its unit id while the
        // fragment is attached, since getActivity and getResources need that.
        this.interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));


    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friendship_activity_listditeal, container, false);
        listView = view.findViewById(R.id.listView_card);
        adView = view.findViewById(R.id.adView);
        // The banner request starts as soon as the layout is inflated.
        adView.loadAd(new AdRequest.Builder().build());
        return view;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on messages from onCreate and on listView found in onCreateView, so it must run
        // after both.
        adapter = new FriendshipListAdapter(getActivity(), messages, null);
        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
        // The animation wrapper is told which list it animates before it becomes that list's
        // adapter.
        swingBottomInAnimationAdapter.setAbsListView(listView);
        listView.setAdapter(swingBottomInAnimationAdapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A row whose textView1 carries no tag makes getTag return null, and toString then throws
        // NullPointerException.
        View quote = view.findViewById(R.id.textView1);
        String quoteMessage = quote.getTag().toString();
        Intent intent = new Intent(getActivity(), MessengerMessageFragmentActivity.class);
        // The receiving activity has to read these back under the same keys: position, message and
        // msgArray.
        intent.putExtra("position", position);
        intent.putExtra("message", quoteMessage);
        intent.putExtra("msgArray", messages);
        startActivity(intent);
    }
}
