/*
 * Shows one forecast text. The caller stores the whole PrognozDataModel and a day index in the
 * fragment's arguments through setData and setDay, and onCreateView picks that day's text from
 * them.
 */
package ru.prirevan.day;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.prirevan.day.model.prognoz.PrognozDataModel;

/**
 * One forecast page: the text of its day.
 */
public class MainFragment extends Fragment {

    /**
     * The bundle is created up front so that setDay and setData have somewhere to write; because
     * the values live in the arguments, they survive recreation.
     */
    public MainFragment() {
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_main, container, false);
        PrognozDataModel data = (PrognozDataModel) getArguments().getSerializable("data");
        // Without data the view keeps its layout text. An unset day reads as 0, which is the first
        // text.
        if (data != null) {
            view.setText(data.getText(getArguments().getInt("day")));
        }
        return view;
    }

    public void setDay(int day) {
        getArguments().putInt("day", day);
    }

    public void setData(PrognozDataModel data) {
        getArguments().putSerializable("data", data);
    }
}
