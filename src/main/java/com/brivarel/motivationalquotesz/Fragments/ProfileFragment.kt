/*
 * Shows the signed-in user's own profile: name and image from the locally stored user JSON, counts
 * and a ban check from a user-detail request, and a two-column grid of the user's posts from a
 * posts request. Both requests use the id and access_token kept by SPHelper. The detail request is
 * sent once per created view in onViewCreated, while the stored user values and the post list are
 * reloaded on every onResume. The binding exists only between onCreateView and onDestroyView, so
 * callbacks write through binding?. and do nothing once the view is gone.
 */
package com.brivarel.motivationalquotesz.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.Request
import com.brivarel.motivationalquotesz.Activities.EditProfileActivity
import com.brivarel.motivationalquotesz.Activities.FavouriteActivity
import com.brivarel.motivationalquotesz.Activities.HtmlActivity
import com.brivarel.motivationalquotesz.Activities.LoginActivity
import com.brivarel.motivationalquotesz.Activities.MainActivity
import com.brivarel.motivationalquotesz.Activities.PostLikesActivity
import com.brivarel.motivationalquotesz.Activities.SettingsActivity
import com.brivarel.motivationalquotesz.Adapters.UserPostAdapter
import com.brivarel.motivationalquotesz.Models.UserModel
import com.brivarel.motivationalquotesz.Models.UserPostModel
import com.brivarel.motivationalquotesz.R
import com.brivarel.motivationalquotesz.Utils.GF
import com.brivarel.motivationalquotesz.databinding.FragmentProfileBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.cydatec.usanikah.Networking.ApiRequest
import com.cydatec.usanikah.Networking.ResponseCallback
import com.cydatec.usanikah.Networking.ServerEP
import com.cydatec.usanikah.Utils.SPHelper
import org.json.JSONObject

class ProfileFragment : Fragment() {


    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView so the
     * fragment keeps no reference to a destroyed view.
     */
    private var binding : FragmentProfileBinding? = null
    /**
     * Created in onViewCreated, which runs before onResume, so it is initialised before
     * userPostsRequest's callback submits the list to it.
     */
    lateinit var userPostAdapter : UserPostAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        binding = FragmentProfileBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each created view, so a recreated view shows an empty grid
        // until the posts request from onResume fills it.
        userPostAdapter = UserPostAdapter(requireContext())
        binding?.recyclerView?.adapter = userPostAdapter
        binding?.recyclerView?.layoutManager = GridLayoutManager(context,2)

        binding!!.cvFav.setOnClickListener {
            startActivity(Intent(requireActivity(),FavouriteActivity::class.java))
        }

        binding!!.ivEdit.setOnClickListener {
            startActivity(Intent(requireActivity(),EditProfileActivity::class.java))
        }

        binding!!.ivSetting.setOnClickListener {
            startActivity(Intent(requireContext(),SettingsActivity::class.java))
        }

        // Counts and the ban check load here, once per view and not on resume, so coming back from
        // another screen keeps the counts shown earlier.
        userDetailsRequest()

        binding!!.btnAddPost.setOnClickListener {
            // The add-post button is only visible when the post list came back empty; the tap goes
            // through MainActivity's static method.
            MainActivity.goToPostShare()
        }

        binding!!.tvFollowers.setOnClickListener {
            // Followers and following open the same list screen: showType selects which list, and
            // nexID carries this user's stored id.
            val intent = Intent(requireContext(),PostLikesActivity::class.java)
            intent.putExtra("showType","follower")
            intent.putExtra("nexID",SPHelper.getValue(requireContext(),"id"))
            startActivity(intent)
        }

        binding!!.tvFollowing.setOnClickListener {
            val intent = Intent(requireContext(),PostLikesActivity::class.java)
            intent.putExtra("showType","following")
            intent.putExtra("nexID",SPHelper.getValue(requireContext(),"id"))
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // MyPostActivity offers Delete while the own profile is the last profile shown.
        SPHelper.setFromProfile(true)
        setValues()
        userPostsRequest()
    }

    private fun setValues() {
        // Reads the user JSON string saved under "user" and parses it with Gson into a UserModel.
        val user = SPHelper.getValue(requireContext(),"user")
        val userModel = Gson().fromJson(user,UserModel::class.java)

        // A null or empty name leaves whatever text the layout already shows.
        if (!userModel.name.isNullOrEmpty()) {
            binding?.tvName?.text = userModel.name
        }

        if (!userModel.image.isNullOrEmpty()) {
            // The same image goes to MainActivity's bottom-bar image view as well as this
            // profile's avatar.
            GF.loadImageWithGlide(MainActivity.getImageViewBottom(),userModel.image,requireContext())
            GF.loadImageWithGlide(binding?.imageView,userModel.image,requireContext())
        }
    }

    private fun userDetailsRequest() {
        val params = JSONObject()

        // GET to userDetail with the stored id appended to the path; the params object is empty
        // and the access_token is passed as the header value.
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.GET,requireContext(),ServerEP.userDetail+ SPHelper.getValue(requireContext(),"id"),params,SPHelper.getValue(requireContext(),"access_token").toString(),object :
            ResponseCallback {
            override fun response(resp: String) {
                // A plain text check comes before parsing; only a reply whose success field is
                // true updates the counts.
                if (resp.contains("success")) {
                    val jsonObject = JSONObject(resp)
                    if (jsonObject.optBoolean("success")) {
                        val userJS = jsonObject.getJSONObject("user")
                        val userModel = Gson().fromJson(userJS.toString(),UserModel::class.java)

                        // Each label puts the caption and number on two lines, e.g. a follower
                        // value of 12 shows "Followers\n12".
                        binding?.tvFollowers?.text = "Followers\n"+userModel.follower
                        binding?.tvFollowing?.text = "Following\n"+userModel.following
                        binding?.tvLikes?.text = "Likes\n"+userModel.like
                        binding?.tvPosts?.text = "Posts\n"+userModel.post_count

                        // active is compared as a string; only the exact value "0" opens the
                        // banned dialog (not once the tab was left), and either of its buttons ends the session.
                        if (userModel.active == "0" && isAdded) {
                            bannedDialog()
                        }
                    }
                }
            }
        })
    }

    private fun userPostsRequest() {

        val params = JSONObject()

        // GET to userPosts with the stored id appended; it runs on every resume, so posts added or
        // removed elsewhere show on return.
        ApiRequest.callApiWithParamsAndHeaders(Request.Method.GET,requireContext(),ServerEP.userPosts+ SPHelper.getValue(requireContext(),"id"),params,SPHelper.getValue(requireContext(),"access_token").toString(),object : ResponseCallback {
            override fun response(resp: String) {
                if (resp.contains("success")) {
                    val jsonObject = JSONObject(resp)
                    if (jsonObject.optBoolean("success")) {

                        val dataJA = jsonObject.getJSONArray("post")

                        // The "post" array is converted with Gson into UserPostModel objects and
                        // handed to the adapter as a list.
                        val dataModels = Gson().fromJson(dataJA?.toString(),Array<UserPostModel>::class.java).toList()

                        userPostAdapter.submitList(dataModels)

                        // An empty list shows the no-posts text and the add-post button; one or
                        // more posts hide both.
                        if (dataModels.isEmpty()) {
                            binding?.tvNoPosts?.visibility = View.VISIBLE
                            binding?.btnAddPost?.visibility = View.VISIBLE
                        } else {
                            binding?.tvNoPosts?.visibility = View.GONE
                            binding?.btnAddPost?.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    private fun bannedDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Account Banned")
        builder.setMessage("Your account is banned for violating our terms of service, If you think it's a mistake contact us now ")
        // Cancelable, so the back key can close the dialog without running either button's
        // sign-out.
        builder.setCancelable(true)
        builder.setIcon(R.drawable.logo)
        builder.setNegativeButton("Contact Us") { dialogInterface, i ->
            dialogInterface.dismiss()
            // Sign-out order: the Firebase session, then the stored preferences, then a new start
            // of the next screen.
            FirebaseAuth.getInstance().signOut()
            SPHelper.deletePreferences(requireContext())
            val i = Intent(requireContext(), HtmlActivity::class.java)
            i.putExtra("type","contact_us")
            // CLEAR_TASK with NEW_TASK removes every activity in the current task, so back cannot
            // return to the profile after sign-out.
            i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        }
        builder.setPositiveButton("Okay") { dialogInterface, i ->
            dialogInterface.dismiss()
            FirebaseAuth.getInstance().signOut()
            SPHelper.deletePreferences(requireContext())
            val i = Intent(requireContext(), LoginActivity::class.java)
            i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

}
