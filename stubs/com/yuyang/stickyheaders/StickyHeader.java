// Stand-in for StickyHeaders' marker (com.yuyang.stickyheaders.StickyHeader): items implementing it are headers.
package com.yuyang.stickyheaders;

public interface StickyHeader {
}
