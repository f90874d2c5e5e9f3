/*
 * Builds an s82 through the platform WindowInsets.Builder, starting empty or from a given s82's
 * platform insets. Each of f, g, h, i and j converts its rk0 with d() and hands it to its own m11
 * call. b() runs a(), builds and wraps the insets with s82.d, and copies the stored b, c and d
 * fields onto the result.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderApi29 extends e82 {

    public final WindowInsets.Builder builder;

    public InsetsBuilderApi29() {
        this.builder = m11.e();
    }

    public InsetsBuilderApi29(s82 insets) {
        super(insets);
        WindowInsets platformInsets = insets.c();
        // When the given s82 has no platform insets, the builder starts empty as in the
        // no-argument constructor.
        this.builder = platformInsets != null
                ? m11.f(platformInsets)
                : m11.e();
    }

    @Override
    public s82 b() {
        a();
        s82 source =
                s82.d(builder.build(), null);
        rk0[] sets = b;
        o82 sc = source.a;
        sc.t(sets);
        sc.s(null);
        sc.x(c);
        sc.y(d);
        return source;
    }

    @Override
    public void f(rk0 stableInsetLeft) {
        m11.u(builder,
                stableInsetLeft.d());
    }

    @Override
    public void g(rk0 stableInsetBottom) {
        m11.q(builder,
                stableInsetBottom.d());
    }

    @Override
    public void i(rk0 systemInsets) {
        m11.m(builder,
                systemInsets.d());
    }

    @Override
    public void h(rk0 stableInsetTop) {
        m11.s(builder,
                stableInsetTop.d());
    }

    @Override
    public void j(rk0 stableInsetRight) {
        m11.w(builder,
                stableInsetRight.d());
    }
}
