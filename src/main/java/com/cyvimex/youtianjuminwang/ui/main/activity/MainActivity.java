/*
 * Loads ads and home data together, keeps both for the getters, and adds the index fragment once
 * both have arrived.
 */
package com.cyvimex.youtianjuminwang.ui.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.youtianjuminwang.api.Api;
import com.cyvimex.youtianjuminwang.bean.AdvBean;
import com.cyvimex.youtianjuminwang.bean.BootBean;
import com.cyvimex.youtianjuminwang.ui.main.fragment.IndexModeChildFragment;
import com.cyvimex.youtianjuminwang.ui.main.model.IndexModel;

import rx.Observable;

public class MainActivity extends AppCompatActivity {
    private AdvBean advBean;
    private BootBean bootBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation; after a recreate the restored fragment is reused and
        // these fields stay null in the new instance.
        if (savedInstanceState == null) {
            // zip waits for one item from each source, so if either fails a toast is shown and no
            // fragment is added.
            Observable.zip(Api.getDefault(1).getAdv().compose(RxHelper.handleResult()),
                    new IndexModel().loadMaindata(""), (adv, boot) -> {
                        advBean = adv;
                        return bootBean = boot;
                    }).subscribe(boot -> getFragmentManager().beginTransaction().add(android.R.id.content, new IndexModeChildFragment()).commit(),
                    e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
        }
    }

    public AdvBean getAdvInfo() {
        return advBean;
    }

    public BootBean getBootstartInfo() {
        return bootBean;
    }
}
