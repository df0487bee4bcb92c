// Stand-in for angads25 Toggle's interfaces.OnToggledListener: told when a ToggleableView is switched by the user.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.model.ToggleableView;

public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
