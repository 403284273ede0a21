// Stand-in for StickyHeaders' adapter contract (com.yuyang.stickyheaders.StickyHeaderHandler): the adapter
// hands over its item list so a sticky-header layout manager can tell which items are headers.
package com.yuyang.stickyheaders;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
