/* Stand-in for AndEngine GLES2's IResolutionPolicy (a marker here). No drawing. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
