package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Defaults are mode 1, port 20060, limitO -1 and level 1; other fields start at zero, false or
 * empty.
 */
public final class RequestOptions {
    public int mode = 1;

    public String name;

    public int version;

    public ArrayList headers = new ArrayList();

    public int flagF;

    public int flagG;

    public int flagH;

    public int flagI;

    public boolean flagJ;

    public boolean flagK;

    public boolean flagL;

    public int countM;

    public LinkedHashMap params = new LinkedHashMap();

    public int port = 20060;

    public int limitO = -1;

    public boolean flagP;

    public int countQ;

    public int level = 1;

    public long timeoutMillis;

    public boolean flagT;

    /**
     * Copies headers and params into new collections, so later changes to state's collections do
     * not reach this object; the elements are shared. A null state throws NullPointerException.
     */
    public RequestOptions(QuestionnaireState state) {
        super();
        this.mode = state.a;
        this.name = state.b;
        this.version = state.c;
        this.headers = new ArrayList(state.d);
        this.params = new LinkedHashMap(state.e);
        this.flagF = state.f;
        this.flagG = state.g;
        this.flagH = state.h;
        this.flagI = state.i;
        this.flagJ = state.j;
        this.flagK = state.k;
        this.flagL = state.l;
        this.countM = state.m;
        this.port = state.n;
        this.limitO = state.o;
        this.flagP = state.p;
        this.countQ = state.q;
        this.level = state.r;
        this.timeoutMillis = state.s;
        this.flagT = state.t;
    }

    public RequestOptions() {
        super();
    }
}
