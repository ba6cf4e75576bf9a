/*
 * Request values that carry no data: writeToParcel writes nothing and describeContents reports no
 * special contents, so the parceled form is empty.
 */
package com.hihonor.hnid.cloudsettings.tools.HnItemTouchHelper;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.hihonor.hnid.common.usecase.UseCase;

@SuppressLint({"ParcelCreator"})
public final class ViewPerformClickUseCase$RequestValues extends UseCase.RequestValues
{
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

	}
}
