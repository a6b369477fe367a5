/*
 * Base for the figure panels. Each panel builds a shared frame of icon, title, hidden top area and
 * content container. Subclasses fill the container in their constructors and render a list of
 * detail entries in setData.
 */
package com.ss.yutubox.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ss.yutubox.R;
import com.ss.yutubox.model.ModelFigureDetail;
import com.ss.yutubox.utils.FigureUtil;

import java.util.ArrayList;

public abstract class FigureModuleBase {

    protected View view;
    protected Context context;

    @Bind(R.id.iv_figure_module)
    ImageView imageView;

    @Bind(R.id.tv_figure_module)
    TextView textView;

    @Bind(R.id.layout_figure_module_top)
    View layoutTop;

    @Bind(R.id.container_figure_module)
    LinearLayout container;

    /**
     * Binding happens here, so container and the other bound fields are usable in subclass
     * constructors only after super returns.
     */
    public FigureModuleBase(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.layout_figure_module_base, null);
        view.setLayoutParams(FigureUtil.getModuleParams());
        // The view's tag holds this module, so code that has only the view can get the module back
        // through getTag.
        view.setTag(this);
        ButterKnife.bind(this, view);
    }

    public View getView() {
        return view;
    }

    public void setIcon(int resId) {
        imageView.setImageResource(resId);
    }

    public void setIcon(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setTitle(String title) {
        textView.setText(title);
    }

    public void setTopVis() {
        layoutTop.setVisibility(View.VISIBLE);
    }

    /**
     * Each panel decides how to draw the list and which inputs it ignores.
     */
    public abstract void setData(ArrayList<ModelFigureDetail> data);
}
