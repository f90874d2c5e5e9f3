/*
 * Handles menu panel events and window inset dispatches for an ActionBarDelegate, and reads and
 * writes that delegate's panels, views, rects and flags. onMenuClosed finds the panel that owns
 * the closed menu and closes it, and onMenuOpened passes root-menu opens to the window callback.
 * onApplyWindowInsets sets the content view's margins from the fitted insets and creates or
 * resizes a status guard view the height of the top margin. When a guard exists and the action bar
 * is not overlaid, the top inset is zeroed in a rebuilt insets object, and the view then applies
 * the result itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.zenlano.kegel.R;

import java.lang.reflect.Method;

/**
 * ActionBarCallback: handles menu panel callbacks and window insets for an ActionBarDelegate.
 */
public final class ActionBarCallback implements PanelCallback, InsetsListener {
    /**
     * Shared mutable state: both callbacks read and write this delegate's panels, views, rects,
     * statusGuard and flags, so changes here affect the delegate directly.
     */
    public final ActionBarDelegate delegate;

    public ActionBarCallback(ActionBarDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // PanelCallback
    public void onMenuClosed(MenuBuilder menuBuilder, boolean closeAll) {
        // Panels are matched against the root menu, so closing a submenu finds the panel of its
        // top-level menu.
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        boolean isSubMenu = rootMenu != menuBuilder;
        MenuBuilder targetMenu = isSubMenu ? rootMenu : menuBuilder;
        MenuPanel panel = null;

        // A null panels array counts as empty, and when no panel holds the menu nothing is closed.
        int panelsCount = delegate.panels == null ? 0 : delegate.panels.length;
        for (int i = 0; i < panelsCount; i++) {
            MenuPanel p = delegate.panels[i];
            if (p != null && p.menu == targetMenu) {
                panel = p;
                break;
            }
        }

        if (panel != null) {
            // For a submenu, the panel is prepared again with the root menu and then closed with
            // closeAll forced to true, whatever the caller passed.
            if (isSubMenu) {
                delegate.preparePanel(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
            } else {
                delegate.closePanel(panel, closeAll);
            }
        }
    }

    @Override // InsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        InsetsCompat compat = insets.impl;
        WindowInsetsCompat toReturn = insets;

        int systemInsetTop = insets.getSystemWindowInsetTop();
        int topInset = systemInsetTop;

        boolean topInsetAdded = false;
        Context context = delegate.context;
        int originalTop = insets.getSystemWindowInsetTop();

        View decorView = delegate.contentView;
        // Margins are adjusted only when the content view has margin layout params; otherwise the
        // insets pass through, though the guard's visibility is still updated below.
        if (decorView != null && decorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) decorView.getLayoutParams();
            boolean needsUpdate = false;
            if (decorView.isShown()) {
                // Both rects are created once and reused on later dispatches.
                if (delegate.contentRect == null) {
                    delegate.contentRect = new Rect();
                    delegate.insetsRect = new Rect();
                }
                Rect contentRect = delegate.contentRect;
                Rect outRect = delegate.insetsRect;

                int insetLeft = compat.getTappableElementInsets().left;
                int insetTop = insets.getSystemWindowInsetTop();
                int insetRight = compat.getTappableElementInsets().right;
                int insetBottom = compat.getTappableElementInsets().bottom;

                // contentRect starts as the system top plus the tappable left, right and bottom,
                // and the fit call may rewrite it in place before its values become the margins.
                contentRect.set(insetLeft, insetTop, insetRight, insetBottom);
                ViewGroup contentView = delegate.decorView;

                if (Build.VERSION.SDK_INT >= 29) {
                    WindowInsetsHelper.computeFit(contentView, contentRect, outRect);
                } else {
                    // fitChecked is set even when the lookup fails, so a missing
                    // computeFitSystemWindows is searched for only once; if the method is absent
                    // or invoke throws, contentRect keeps the values set above.
                    if (!ViewCompatFitHelper.fitChecked) {
                        ViewCompatFitHelper.fitChecked = true;
                        try {
                            Method m = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            ViewCompatFitHelper.computeFitMethod = m;
                            if (!m.isAccessible()) {
                                ViewCompatFitHelper.computeFitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                        }
                    }
                    if (ViewCompatFitHelper.computeFitMethod != null) {
                        try {
                            ViewCompatFitHelper.computeFitMethod.invoke(contentView, contentRect, outRect);
                        } catch (Exception ignored) {
                        }
                    }
                }

                int rTop = contentRect.top;
                int rLeft = contentRect.left;
                int rRight = contentRect.right;
                // The root insets' tappable left and right become the guard's side margins, or 0
                // when the decor view has no root insets.
                WindowInsetsCompat rootInsets = RootInsetsHelper.getRootWindowInsetsCompat(delegate.decorView);

                int i = 0;
                int finalLeft = rootInsets == null ? 0 : rootInsets.impl.getTappableElementInsets().left;
                if (rootInsets != null) {
                    i = rootInsets.impl.getTappableElementInsets().right;
                }

                // Margins are written and the relayout is requested only when a value actually
                // differs.
                if (mlp.topMargin != rTop || mlp.leftMargin != rLeft || mlp.rightMargin != rRight) {
                    mlp.topMargin = rTop;
                    mlp.leftMargin = rLeft;
                    mlp.rightMargin = rRight;
                    needsUpdate = true;
                }

                // The guard is created once, hidden, when the fitted top is positive. Its height
                // is the top margin and it is appended to delegate.decorView. In every other case
                // an existing guard has its height and side margins synced instead.
                if (rTop > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams guardLp = new FrameLayout.LayoutParams(-1, mlp.topMargin, 51);
                    guardLp.leftMargin = finalLeft;
                    guardLp.rightMargin = i;
                    delegate.decorView.addView(delegate.statusGuard, -1, guardLp);
                } else {
                    View sg = delegate.statusGuard;
                    if (sg != null) {
                        ViewGroup.MarginLayoutParams sgLp = (ViewGroup.MarginLayoutParams) sg.getLayoutParams();
                        if (sgLp.height != mlp.topMargin || sgLp.leftMargin != finalLeft || sgLp.rightMargin != i) {
                            sgLp.height = mlp.topMargin;
                            sgLp.leftMargin = finalLeft;
                            sgLp.rightMargin = i;
                            delegate.statusGuard.setLayoutParams(sgLp);
                        }
                    }
                }

                View sg = delegate.statusGuard;
                // topInsetAdded depends only on whether a guard exists, not on its height.
                topInsetAdded = sg != null;
                // The color is chosen only while the guard is not yet visible; when bit 0x2000 of
                // the window's system UI visibility is set, the light color is used.
                if (topInsetAdded && sg.getVisibility() != View.VISIBLE) {
                    View guard = delegate.statusGuard;
                    boolean isLight = (guard.getWindowSystemUiVisibility() & 0x2000) != 0;
                    guard.setBackgroundColor(isLight ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
                }

                if (!delegate.overlayActionBar && topInsetAdded) {
                    topInset = 0;
                }
            } else {
                if (mlp.topMargin != 0) {
                    mlp.topMargin = 0;
                    needsUpdate = true;
                }
                topInsetAdded = false;
            }

            if (needsUpdate) {
                decorView.setLayoutParams(mlp);
            }
        }

        // This runs outside the margin branch, so the guard is also hidden when the content view
        // is missing or has no margin params.
        View sg = delegate.statusGuard;
        if (sg != null) {
            sg.setVisibility(topInsetAdded ? View.VISIBLE : View.GONE);
        }

        if (originalTop != topInset) {
            int l = compat.getTappableElementInsets().left;
            int r = compat.getTappableElementInsets().right;
            int b = compat.getTappableElementInsets().bottom;

            InsetsConsumer builder;
            // Each SDK-specific builder starts from the incoming insets, and only the system inset
            // is replaced: tappable left, right and bottom with the new top.
            if (Build.VERSION.SDK_INT >= 36) {
                builder = new InsetsBuilderApi36(insets);
            } else if (Build.VERSION.SDK_INT >= 35) {
                builder = new ControllerBridge(insets);
            } else if (Build.VERSION.SDK_INT >= 34) {
                builder = new InsetsBuilderApi34(insets);
            } else if (Build.VERSION.SDK_INT >= 31) {
                builder = new InsetsBuilderApi31(insets);
            } else if (Build.VERSION.SDK_INT >= 30) {
                builder = new InsetsBuilderApi30(insets);
            } else if (Build.VERSION.SDK_INT >= 29) {
                builder = new InsetsBuilderApi29(insets);
            } else {
                builder = new ReflectiveInsetsBuilder(insets);
            }
            builder.setSystemInset(Insets2.of(l, topInset, r, b));
            toReturn = builder.getSource();
        }

        // The view applies the insets itself. If it returns something different, that result is
        // wrapped for v and returned; if the platform conversion gives null, toReturn is returned
        // directly.
        WindowInsets platform = toReturn.toWindowInsets();
        if (platform != null) {
            WindowInsets applied = v.onApplyWindowInsets(platform);
            if (!applied.equals(platform)) {
                return WindowInsetsCompat.wrap(applied, v);
            }
        }
        return toReturn;
    }

    @Override // PanelCallback
    public boolean onMenuOpened(MenuBuilder menuBuilder) {
        // Only root-menu opens reach the window callback, and only when the delegate has an action
        // bar and callbacks are not suppressed; the method returns true in every case.
        if (menuBuilder == menuBuilder.getRootMenu() && delegate.hasActionBar) {
            Window.Callback cb = delegate.window.getCallback();
            if (cb != null && !delegate.suppressCallbacks) {
                cb.onMenuOpened(108, menuBuilder);
            }
        }
        return true;
    }
}
