// Interim skeleton (build scaffolding, not app code): stands in for the real file of the same path while that file is still listed in build-excludes.txt; the build copies it only then, so it drops out by itself once the real file compiles. Holds only the members the files already in the build call.
package com.velnetia.kca.view.leave

import com.velnetia.kca.view.base.BaseActivity

class LeaveDetailsActivity : BaseActivity()
