/*
 * Shows a selectable list of school names and returns the tapped one to the caller. init loads the
 * list, picks the row to highlight from the intent's position or, when that is -1, from its school
 * name, and sets up the adapter. A tap marks the row, sends back the name and index with result
 * code 4, and closes the screen.
 */
package com.seltarix.artist.identityAuth;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.service.DataServer;

import java.util.ArrayList;
import java.util.List;

public class ChooseGraduateActivity extends BaseActivity {

    @BindView(R.id.ic_back)
    ImageView back;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.lv_graduate)
    ListView lvGraduate;

    private List<String> graduates = new ArrayList<>();
    private GraduateAdapter graduateAdapter;

    /**
     * Row to highlight; 0 when the intent carries no position extra.
     */
    private int select;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_choose_graduate;
    }

    @Override
    protected void init() {
        hideHeadView();
        title.setText("选择毕业院校");

        // Fetched only when the list is empty, which on a fresh instance it always is.
        if (graduates.size() <= 0) {
            graduates = DataServer.getmGraduateList();
        }
        select = getIntent().getIntExtra("position", 0);
        String school = getIntent().getStringExtra("school");
        // No position given: look up the school by name, the last match wins
        if (!school.isEmpty() && select == -1) {
            // Both sides are trimmed before comparing, so a school of " B " matches an entry "B";
            // with no match, select stays -1.
            for (int u = 0; u < graduates.size(); u++) {
                if (school.trim().equals(graduates.get(u).trim())) {
                    select = u;
                }
            }
        }

        graduateAdapter = new GraduateAdapter(this, graduates);
        lvGraduate.setAdapter(graduateAdapter);
        graduateAdapter.setSelectedPosition(select);
        lvGraduate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                select = i;
                graduateAdapter.setSelectedPosition(i);
                graduateAdapter.notifyDataSetChanged();
                // The caller reads the chosen name under "p" and its row under "index".
                Intent intent = new Intent();
                intent.putExtra("p", graduates.get(select));
                intent.putExtra("index", i);
                setResult(4, intent);
                finish();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
