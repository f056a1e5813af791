/*
 * Declares two lookups: listing names, and resolving one name from an SKU and a parameter.
 */
package app.resultxml;

import java.util.List;

public interface SkuNameLookup {
	List<String> listNames();
	String resolveName(String sku, String param);
}
