/*
 * Shows one case study's title and content, taken from the serialized CaseStudyTitleEntity passed
 * in the launching intent, with the content scrollable inside its own TextView.
 */
package com.yc.legalinformation.ui;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.legalinformation.R;
import com.yc.legalinformation.entity.CaseStudyTitleEntity;

public class CaseStudyDetailsActivity extends BasisBaseActivity {

    private CaseStudyTitleEntity entity;

    private TextView titleNr;
    private TextView desc;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_case_study_details);
        // The extra is required, because entity is dereferenced below without a null check.
        entity = (CaseStudyTitleEntity) getIntent().getSerializableExtra("CaseStudyTitleEntity");
        titleNr = findViewById(R.id.tv_case_study_details_title);
        desc = findViewById(R.id.tv_case_study_details_desc);
        desc.setMovementMethod(new ScrollingMovementMethod());
        titleNr.setText(entity.name);
        // Runs of two or more whitespace characters become one line break, for example "a   b"
        // becomes "a\nb". Single spaces are kept.
        desc.setText(entity.content.replaceAll("\\s\\s+", "\n"));
    }

    @Override
    protected void initData() {
        setTitleText("案例详情");
    }

    @Override
    public void baseClick(View view) {

    }
}
