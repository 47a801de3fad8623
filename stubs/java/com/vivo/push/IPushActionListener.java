// Stand-in for the vivo push SDK (com.vivo.push): told the state code of a push action (0 is success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
