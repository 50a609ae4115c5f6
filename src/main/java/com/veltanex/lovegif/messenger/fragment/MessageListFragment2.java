/*
 * Lists the strings of Quotes.loveShayari with rows that swing in from the bottom, and opens a
 * detail activity for the tapped row. onCreate takes the array, onCreateView finds the list,
 * starts a banner ad and creates an interstitial with the configured unit id, and onViewCreated
 * wraps the list adapter in the animation adapter. A tap passes the row position, the row's text
 * and the whole array to MessengerMessageFragmentActivity.
 */
package com.veltanex.lovegif.messenger.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.veltanex.lovegif.messenger.MessengerMessageFragmentActivity;
import com.veltanex.lovegif.messenger.R;
import com.veltanex.lovegif.messenger.adapter.FriendshipListAdapter;
import com.veltanex.lovegif.messenger.quotes.Quotes;

public class MessageListFragment2 extends Fragment implements AdapterView.OnItemClickListener
{

    private static MessageListFragment2 instance;

    private ListView listView;

    private String message = null;
    FriendshipListAdapter messageAdapter;

    private String messages[];

    private InterstitialAd interstitialAd;

    private AdView adView;

    public MessageListFragment2() {
        // Required empty public constructor
    }

    public static MessageListFragment2 newInstance()
    {

        // Each call replaces the static field; the arguments bundle is empty.
        instance = new MessageListFragment2();

        Bundle args = new Bundle();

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
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        messages = Quotes.loveShayari;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.friendship_activity_listditeal, container, false);

        listView = (ListView) view.findViewById(R.id.listView_card);
        adView = (AdView) view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // The list adapter is wrapped rather than set directly, so rows appear through the
        // swing-in animation.
        messageAdapter = new FriendshipListAdapter( getActivity(), messages, null);
        SwingBottomInAnimationAdapter swingAdapter = new SwingBottomInAnimationAdapter(messageAdapter);
        // The animation adapter needs the list it animates before it is set as that list's
        // adapter.
        swingAdapter.setAbsListView(listView);
        listView.setAdapter(swingAdapter);
        listView.setOnItemClickListener(this);



    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each row must contain a view with id textView1 whose tag is set, or this line throws
        // NullPointerException.
        String quoteMessage = view.findViewById(R.id.textView1).getTag().toString();

        Intent intent = new Intent(getActivity(), MessengerMessageFragmentActivity.class);

        intent.putExtra("position", position);
        intent.putExtra("message", quoteMessage);
        // The whole array travels with the position, so the receiving activity gets both the list
        // and the index into it.
        intent.putExtra("msgArray", messages);

        startActivity(intent);
    }

}
