/*
 * Handles clicks on the current-balance step, with kind fixed per instance. Kind 0 proceeds as is,
 * kind 1 publishes the value of whichever option is checked and then proceeds, and the remaining
 * kinds toggle between the two option cards. Both proceeding paths call balanceObserver.proceed on
 * the fragment. The toggling kinds select one card with its checkbox and input, then deselect the
 * other.
 */
package app.account.onetime

import android.view.View
import com.pellemex.expensemanager.account.fragment.FragmentOneTimeCurrentBalance

class OneTimeBalanceClickListener(

    private val fragment: FragmentOneTimeCurrentBalance,

    private val kind: Int

) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {

            0 -> {

                fragment.balanceObserver.proceed()

            }

            1 -> {

                val binding =
                    fragment.requireBinding()

                // Store the value of whichever option is checked
                when {

                    // The second box is tested first, so if both are checked only maxInput is
                    // posted. If neither is checked, nothing is posted and the step still
                    // proceeds.
                    binding.secondCheckBox.isChecked -> {

                        fragment.repository
                            .positiveValueLiveData
                            .postValue(
                                binding.maxInput.text
                                    .toString()
                            )

                    }

                    binding.firstCheckBox.isChecked -> {

                        fragment.repository
                            .negativeValueLiveData
                            .postValue(
                                binding.minInput.text
                                    .toString()
                            )

                    }

                }

                // postValue delivers on the main thread later, so observers of these values may
                // not have run yet when proceed is called.
                fragment.balanceObserver.proceed()

            }

            2 -> {

                val binding =
                    fragment.requireBinding()

                // Kinds 2 and 4 make the same calls: they select the second card with its box and
                // maxInput, then deselect the first card.
                fragment.selectCard(

                    binding.secondCard,

                    binding.secondCheckBox,

                    binding.maxInput

                )

                fragment.deselectCard(

                    binding.firstCard,

                    binding.firstCheckBox,

                    binding.minInput

                )

            }

            3 -> {

                val binding =
                    fragment.requireBinding()

                // Kind 3 and any unlisted kind mirror this: they select the first card with
                // minInput and deselect the second card.
                fragment.selectCard(

                    binding.firstCard,

                    binding.firstCheckBox,

                    binding.minInput

                )

                fragment.deselectCard(

                    binding.secondCard,

                    binding.secondCheckBox,

                    binding.maxInput

                )

            }

            4 -> {

                val binding =
                    fragment.requireBinding()

                fragment.selectCard(

                    binding.secondCard,

                    binding.secondCheckBox,

                    binding.maxInput

                )

                fragment.deselectCard(

                    binding.firstCard,

                    binding.firstCheckBox,

                    binding.minInput

                )

            }

            else -> {

                val binding =
                    fragment.requireBinding()

                fragment.selectCard(

                    binding.firstCard,

                    binding.firstCheckBox,

                    binding.minInput

                )

                fragment.deselectCard(

                    binding.secondCard,

                    binding.secondCheckBox,

                    binding.maxInput

                )

            }

        }

    }

}
