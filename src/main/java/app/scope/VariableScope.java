/*
 * Serves two separate roles through four untyped fields. As an interpreter scope, built by the
 * two-argument constructor, it holds a variables map and a constants map, links to a parent scope,
 * and resolves and assigns names by walking up the parent chain; createChild passes the same
 * interpreter down the chain. As the then callback, built with the four-argument constructor, the
 * fields instead hold a FirebaseInstanceId and two strings used to persist a token record. The
 * no-argument constructor fills them with pools and an array for yet another use.
 */
package app.scope;

import android.content.SharedPreferences;

import androidx.constraintlayout.core.SolverVariable;

import b6.i_2;
import b6.j_2;
import b6.m_2;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import o5.f_2;
import o5.h_2;
import o5.p_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class VariableScope implements i_2 {
    public Object parent;
    public Object interpreter;
    public Object variables;
    public Object constants;



    /**
     * then casts parent to FirebaseInstanceId and interpreter and variables to String, so the
     * arguments must have those types for that path.
     */
    public VariableScope(Object parent, String interpreter, Object variables, Object constants) {
        this.parent = parent;
        this.interpreter = interpreter;
        this.variables = variables;
        this.constants = constants;
    }

    /**
     * Each scope gets its own empty maps; the parent and interpreter are shared with it.
     */
    public VariableScope(VariableScope parent, m5.i_2 interpreter) {
        variables = new HashMap<String, p_2>();
        constants = new HashMap<String, p_2>();
        this.parent = parent;
        this.interpreter = interpreter;
    }

    public final VariableScope createChild() {
        return new VariableScope(this, (m5.i_2) interpreter);
    }


    public final p_2 evaluate(p_2 value) {
        m5.i_2 interpreter = (m5.i_2) this.interpreter;
        return interpreter.d(this, value);
    }

    /**
     * Entries are evaluated in the order code.s() yields their indices; the result is that of the
     * last entry evaluated, and p_2.e comes back only when there are no indices.
     */
    public final p_2 evaluateAll(f_2 code) {

        p_2 result = p_2.e;
        Iterator iterator = code.s();
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            p_2 line = code.p(i);
            m5.i_2 interpreter = (m5.i_2) this.interpreter;
            result = interpreter.d(this, line);
            // An h_2 result ends the evaluation early
            if (result instanceof h_2) {
                break;
            }

        }

        return result;
    }

    /**
     * Searches only the variables maps, nearest scope first; for example, a name held only by the
     * grandparent is found after two recursive calls, and a name held nowhere throws
     * IllegalArgumentException at the root.
     */
    public final p_2 lookup(String varName) {

        if (((Map) variables).containsKey(varName)) {
            return (p_2) ((Map) variables).get(varName);
        }

        VariableScope parent = (VariableScope) this.parent;
        if (parent == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", varName));
        }

        return parent.lookup(varName);
    }

    /**
     * Despite its name this writes to the local variables map; nothing shown ever adds to
     * constants, which is only read as a guard. A null value removes the name locally.
     */
    public final void setConstant(String varName, p_2 value) {

        if (((Map) constants).containsKey(varName)) {
            return;  // We don't allow to override an existing constant

        }

        if (value == null) {
            ((Map) variables).remove(varName);
        } else {
            ((Map) variables).put(varName, value);
        }
    }

    /**
     * Writes land in the nearest scope that already holds the name: with x in the parent only,
     * child.assign("x", v) updates the parent, whose own constants check then applies. Unknown
     * names are created locally.
     */
    public final void assign(String varName, p_2 value) {

        // Delegate to the parent scope when the variable is not local but defined there
        if (!((Map) variables).containsKey(varName)
                && parent != null && ((VariableScope) parent).isDefined(varName)) {
            ((VariableScope) parent).assign(varName, value);
            return;
        }

        if (((Map) constants).containsKey(varName)) {
            return;  // We don't allow to override an existing constant

        }

        if (value == null) {
            ((Map) variables).remove(varName);
        } else {
            ((Map) variables).put(varName, value);
        }
    }

    /**
     * Constants are not consulted, only variables maps up the chain.
     */
    public final boolean isDefined(String varName) {

        if (((Map) variables).containsKey(varName))
            return true;

        if (parent != null) {
            return ((VariableScope) parent).isDefined(varName);
        }

        return false;
    }

    /**
     * Stores a JSON record of the token, the value from instanceId.c.a() under "appVersion", and
     * the current time, keyed by store.b over the instance's h(), the entity and the scope.
     */
    @Override
    public final j_2 then(Object object) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) parent;
        String entity = (String) interpreter;
        String scope = (String) variables;
        String token = (String) object;

        com.google.firebase.iid.a store = FirebaseInstanceId.j;
        String storeId = instanceId.h();
        String appVersion = instanceId.c.a();
        // Holds the shared store's lock so the record is built and committed without another write
        // interleaving.
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            String json = null;
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("token", token);
                try {
                    jsonObject.put("appVersion", appVersion);
                    try {
                        jsonObject.put("timestamp", currentTimeMillis);
                        json = jsonObject.toString();
                    } catch (JSONException e) {
                        new StringBuilder(String.valueOf(e).length() + 24);
                    }
                } catch (JSONException e) {
                    new StringBuilder(String.valueOf(e).length() + 24);
                }
            } catch (JSONException e) {
                new StringBuilder(String.valueOf(e).length() + 24);
            }


            // If any put failed, json stays null and nothing is written, yet the token is still
            // returned below.
            if (json != null) {
                SharedPreferences.Editor editor = store.a_4.edit();
                editor.putString(store.b(storeId, entity, scope), json);
                // commit writes synchronously, so the record is on disk before the lock is
                // released.
                editor.commit();
            }

        }
        return m_2.f(new x8.h_2(token));

    }

    /**
     * The fields hold three ObjectPools and a 32-slot SolverVariable array rather than maps, so
     * the map-based methods apply only to instances from the other constructors.
     */
    public VariableScope() {
        parent = new ObjectPool();
        interpreter = new ObjectPool();
        variables = new ObjectPool();
        constants = new SolverVariable[32];


    }

}
