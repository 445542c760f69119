/*
 * Function object that wraps a DataLayout over CVLBufferEncoding into a DataLayout.OpenScope,
 * usable wherever a one-argument lambda is expected.
 */
package spec.cvlast

import spec.cvlast.abi.DataLayout

internal object CVLTypeCompanionWithScopeClosure : (DataLayout<CVLType.PureCVLType.CVLBufferEncoding>) -> DataLayout.OpenScope<CVLType.PureCVLType.CVLBufferEncoding> {
    override fun invoke(layout: DataLayout<CVLType.PureCVLType.CVLBufferEncoding>): DataLayout.OpenScope<CVLType.PureCVLType.CVLBufferEncoding> = DataLayout.OpenScope<CVLType.PureCVLType.CVLBufferEncoding>(layout)
}
