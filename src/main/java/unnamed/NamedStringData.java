/*
 * Text clipboard format pairing a fixed format name with changeable string data, which it returns
 * directly as text, as a fresh reader and as toString.
 */
package unnamed;

import java.io.Reader;
import java.io.StringReader;

class NamedStringData implements TextClipboardFormat {
    private final String name;
    private String data;
    
    public NamedStringData(String aName, String aData) {
        // Name and data must be non-null and non-empty, checked only with assertions; setData
        // keeps the same rule for new data.
        assert Assertions6.check(aName != null && !aName.isEmpty());
        assert Assertions6.check(aData != null && !aData.isEmpty());
        name = aName;
        data = aData;
    }
    
    @Override
    public String getFormatName() {
        return name;
    }
    
    @Override
    public String getText() {
        return data;
    }
    
    @Override
    public Reader openReader() {
        // Each call returns a new reader positioned at the start of the current data.
        return new StringReader(data);
    }
    
    public void setData(String data) {
        assert Assertions6.check(data != null && !data.isEmpty());
        this.data = data;
    }
    
    @Override
    public String toString() {
        return data;
    }
}
