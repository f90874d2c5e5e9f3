/*
 * Contract for a selectable, named option that can hold nested options and check its validity.
 */
package unnamed;

import java.util.List;

public interface OptionItem {

    public String getId();

    public String getName();

    public boolean getIsSelected();

    public void setIsSelected(boolean z);

    public boolean hasSecondOptions();

    public void addOption(OptionItem optionItem);

    public List getOptions();

    public boolean isValid();
}
