package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;
import com.jaltazo.ruqa.MainActivity;
import com.jaltazo.ruqa.PlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;

import m.b0_2;

import n.e2_2;
import n.o0_2;
import n.r0_2;

import p5.a0_2;
import p5.q_2;

/**
 * One global-layout listener for several targets; kind picks the branch and the type target is
 * cast to, so the two must always match.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // Width stays 0 until the container is measured, so the listener keeps firing
                // until then; removing it first ensures the banner loads only once.
                if (activity.adContainer.getWidth() > 0) {
                    activity.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    activity.loadBannerAd();
                }
                break;
            case 1:
                PlayerActivity activity2 = (PlayerActivity) target;
                if (activity2.adContainer.getWidth() > 0) {
                    activity2.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    activity2.loadBannerAd();
                }
                break;
            case 2:
                m.e_2 popup = (m.e_2) target;
                ArrayList arrayList = popup.u;
                // Nothing happens unless a() is true, the list is non-empty and the first entry's
                // a.L is false.
                if (popup.a() && arrayList.size() > 0 && !((m.d_2) arrayList.get(0)).a.L) {
                    View view = popup.B;
                    // With B null or not shown, the popup is dismissed instead of calling c() on
                    // every entry.
                    if (view == null || !view.isShown()) {
                        popup.dismiss();
                        return;
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((m.d_2) it.next()).a.c();
                    }
                    return;
                }
                return;
            case 3:
                b0_2 menuPopup = (b0_2) target;
                e2_2 popupWindow = menuPopup.u;
                if (menuPopup.a() && !popupWindow.L) {
                    View view2 = menuPopup.z;
                    if (view2 == null || !view2.isShown()) {
                        menuPopup.dismiss();
                        return;
                    } else {
                        popupWindow.c();
                        return;
                    }
                }
                return;
            case 4:
                r0_2 spinner = (r0_2) target;
                // Kind 4 removes itself after the first layout pass whether or not l() ran.
                if (!spinner.getInternalPopup().a()) {
                    spinner.s.l(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            case 5:
                o0_2 dropdown = (o0_2) target;
                View view3 = dropdown.T;
                if (view3.isAttachedToWindow() && view3.getGlobalVisibleRect(com.jaltazo.ruqa.R)) {
                    dropdown.s();
                    dropdown.c();
                    return;
                } else {
                    dropdown.dismiss();
                    return;
                }
            default:
                NavigationView navigationView = (NavigationView) target;
                int[] location = navigationView.y;
                navigationView.getLocationOnScreen(location);
                // location is the reused array y; each inset foreground is drawn only on an edge
                // where the view meets the screen edge.
                boolean atTop = location[1] == 0;
                q_2 presenter = navigationView.v;
                if (presenter.K != atTop) {
                    presenter.K = atTop;
                    int topPadding = 0;
                    // Padding is only recomputed when K changes; M is used only at the top with no
                    // children in o, otherwise 0.
                    if (!(presenter.o.getChildCount() > 0) && presenter.K) {
                        topPadding = presenter.M;
                    }
                    View view4 = presenter.n;
                    view4.setPadding(0, topPadding, 0, view4.getPaddingBottom());
                }
                navigationView.setDrawTopInsetForeground(atTop && navigationView.B);
                boolean isRtl = navigationView.getLayoutDirection() == 1;
                int left = location[0];
                // A view sitting entirely off-screen to the left, with width + x == 0, also counts
                // as touching the left edge.
                boolean atLeftEdge = left == 0 || navigationView.getWidth() + left == 0;
                // In right-to-left layouts the D and E flags swap sides.
                navigationView.setDrawLeftInsetForeground(atLeftEdge && (isRtl ? navigationView.E : navigationView.D));
                Context context = navigationView.getContext();
                Activity activity3 = null;
                // Walk the context wrappers up to the hosting activity
                while (true) {
                    if (context instanceof ContextWrapper) {
                        if (context instanceof Activity) {
                            activity3 = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    } else {
                        break;
                    }
                }
                // With no Activity in the context chain, the bottom and right flags keep their
                // previous values.
                if (activity3 != null) {
                    Rect bounds = a0_2.d(activity3);
                    boolean atBottom = bounds.height() - navigationView.getHeight() == location[1];
                    // The bottom inset is drawn only when the navigation bar colour is not fully
                    // transparent.
                    boolean navBarVisible = Color.alpha(activity3.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(atBottom && navBarVisible && navigationView.C);
                    // Example: bounds width 1080 and view width 300 make x = 780 count as the
                    // right edge.
                    boolean atRightEdge = bounds.width() == location[0]
                            || bounds.width() - navigationView.getWidth() == location[0];
                    navigationView.setDrawRightInsetForeground(atRightEdge && (isRtl ? navigationView.D : navigationView.E));
                    return;
                }
                return;
        }
    }
}
